/*
 * After each edit to PersonalInfo's phone field, restores the country code if it is missing, then
 * updates the verification icon and the Verify button. The verified icon with the button hidden
 * appears only when the user's phone is already verified and equals the current text, ignoring
 * case. Every other case gets the unverified icon with the button shown.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;

import welledor.android.com.welledor.R;

class PhoneTextWatcher implements TextWatcher {
    final PersonalInfo info;

    PhoneTextWatcher(PersonalInfo i) {
        info = i;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The code check runs first, so the comparison below sees the corrected text.
        if (!s.toString().contains(PersonalInfo.countryCode)) {
            info.txtPhone.setText(PersonalInfo.countryCode);
            Selection.setSelection(info.txtPhone.getText(), info.txtPhone.getText().length());
        }

        if (info.userItem != null && info.userItem.isPhoneVerified()) {
            if (info.userItem.getPhone().equalsIgnoreCase(info.txtPhone.getText().toString())) {
                info.txtPhone.setCompoundDrawablesWithIntrinsicBounds(null, null, info.getResources().getDrawable(R.drawable.phone_verified), null);
                info.btnVerify.setVisibility(View.GONE);
            } else {
                info.txtPhone.setCompoundDrawablesWithIntrinsicBounds(null, null, info.getResources().getDrawable(R.drawable.phone_not_verified), null);
                info.btnVerify.setVisibility(View.VISIBLE);
            }
        } else {
            // A missing user record, or one whose phone is unverified, always gets the unverified
            // icon and the button.
            info.txtPhone.setCompoundDrawablesWithIntrinsicBounds(null, null, info.getResources().getDrawable(R.drawable.phone_not_verified), null);
            info.btnVerify.setVisibility(View.VISIBLE);
        }
    }
}
