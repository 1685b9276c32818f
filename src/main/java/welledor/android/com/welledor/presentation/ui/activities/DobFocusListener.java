/*
 * When the date-of-birth field loses focus, shows its hint if the field is empty and hides it
 * otherwise. Gaining focus changes nothing.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.view.View;

class DobFocusListener implements View.OnFocusChangeListener {
    final PersonalInfo info;

    DobFocusListener(PersonalInfo i) {
        info = i;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (info.txtDateOfBirth.getText().toString().equalsIgnoreCase(""))
                info.info_Dob.setVisibility(View.VISIBLE);
            else
                info.info_Dob.setVisibility(View.GONE);
        }
    }
}
