/*
 * When the name field loses focus, shows its hint if the text is empty and hides it otherwise. The
 * check is an exact empty match, so spaces alone count as text.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.view.View;

class NameFocusListener implements View.OnFocusChangeListener {
    final PersonalInfo info;

    NameFocusListener(PersonalInfo i) {
        info = i;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (info.txtName.getText().toString().equalsIgnoreCase(""))
                info.info_Name.setVisibility(View.VISIBLE);
            else
                info.info_Name.setVisibility(View.GONE);
        }
    }
}
