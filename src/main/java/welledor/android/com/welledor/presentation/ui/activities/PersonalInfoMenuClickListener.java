/*
 * Lets a plain view act as a menu item. A click forwards the stored MenuItem to
 * PersonalInfo.onOptionsItemSelected.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.view.MenuItem;
import android.view.View;

class PersonalInfoMenuClickListener implements View.OnClickListener {
    final PersonalInfo info;
    final MenuItem item;

    PersonalInfoMenuClickListener(PersonalInfo i, MenuItem m) {
        info = i;
        item = m;
    }

    @Override
    public void onClick(View v) {
        info.onOptionsItemSelected(item);
    }
}
