/*
 * Lets a plain view click stand in for a menu selection. The click goes to
 * EmploymentInfo.onOptionsItemSelected with the menu item captured when the listener is built.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.view.MenuItem;
import android.view.View;

class EmploymentOptionsClickListener implements View.OnClickListener {
    final EmploymentInfo employmentInfo;
    final MenuItem menuItem;

    EmploymentOptionsClickListener(EmploymentInfo employmentInfo, MenuItem menuItem) {
        this.employmentInfo = employmentInfo;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(View view) {
        employmentInfo.onOptionsItemSelected(menuItem);
    }
}
