/*
 * Passes each tap on the verify button to LoginExisting.verifyPhone, which checks the number
 * before opening the OTP screen.
 */
package welledor.android.com.welledor.presentation.ui.fragment.login;

import android.view.View;

class VerifyButtonListener implements View.OnClickListener {
    final LoginExisting fragment;

    VerifyButtonListener(LoginExisting fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.verifyPhone();
    }
}
