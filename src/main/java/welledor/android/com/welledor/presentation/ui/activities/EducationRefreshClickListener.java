/*
 * Click handler for a refresh view in the education info screen. It logs an analytics event
 * (category Refresh, action on click, label In education Info) through the application tracker. It
 * then hands the captured menu item to EducationInfo.onOptionsItemSelected, so the click behaves
 * like choosing that menu option.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

import welledor.android.com.welledor.WelledorApplication;

class EducationRefreshClickListener implements View.OnClickListener {
    final EducationInfo educationInfo;
    final MenuItem menuItem;

    EducationRefreshClickListener(EducationInfo educationInfo, MenuItem menuItem) {
        this.educationInfo = educationInfo;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(View view) {
        HitBuilders.EventBuilder refreshPress = new HitBuilders.EventBuilder()
                .setCategory("Refresh").setAction("on click").setLabel("In education Info");
        // The event is sent before the menu handling runs, so it is recorded even if that handling
        // leaves the screen.
        WelledorApplication.getTracker().send(refreshPress.build());
        educationInfo.onOptionsItemSelected(menuItem);
    }
}
