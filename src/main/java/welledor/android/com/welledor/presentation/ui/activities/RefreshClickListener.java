/*
 * Click handler for a refresh action view. It logs a refresh analytics event, then passes the
 * stored MenuItem to Home.onOptionsItemSelected, so the click gets the same handling as selecting
 * that item.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

import welledor.android.com.welledor.WelledorApplication;

class RefreshClickListener implements View.OnClickListener {
    final Home home;
    final MenuItem item;

    RefreshClickListener(final Home home, final MenuItem m) {
        this.home = home;
        item = m;
    }

    @Override
    public void onClick(View v) {

        WelledorApplication.getTracker().send(new HitBuilders.EventBuilder()
                .setCategory("refresh")
                .setAction("on click")
                .build());
        home.onOptionsItemSelected(item);

    }
}
