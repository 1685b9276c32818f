/*
 * When the email field loses focus, shows the hint below it for an empty field and hides it once
 * any text is present. Gaining focus leaves the hint as it is.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.view.View;

class EmailFocusListener implements View.OnFocusChangeListener {

    final PersonalInfo info;

    EmailFocusListener(PersonalInfo personalInfo) {
        info = personalInfo;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (info.txtEmail.getText().toString().equalsIgnoreCase(""))
                info.info_Email.setVisibility(View.VISIBLE);
            else
                info.info_Email.setVisibility(View.GONE);

        }
    }
}
