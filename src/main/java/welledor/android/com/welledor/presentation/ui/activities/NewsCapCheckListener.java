/*
 * Routes checked-state changes on a compound button to NewsCapList's options-menu handler, using
 * the menu item captured at construction. The new checked value itself is not passed on.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.view.MenuItem;
import android.widget.CompoundButton;

class NewsCapCheckListener implements CompoundButton.OnCheckedChangeListener {

    final NewsCapList newsCapList;
    final MenuItem menuItem;

    NewsCapCheckListener(final NewsCapList newsCapList, final MenuItem menuItem) {
        this.newsCapList = newsCapList;
        this.menuItem = menuItem;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        newsCapList.onOptionsItemSelected(menuItem);
    }
}
