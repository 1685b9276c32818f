/*
 * Passes each tap on LoginExisting's login button to its login method, which disables the button
 * and then starts or cancels login.
 */
package welledor.android.com.welledor.presentation.ui.fragment.login;

import android.view.View;

class LoginButtonListener implements View.OnClickListener {
    final LoginExisting fragment;

    LoginButtonListener(LoginExisting fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.login();
    }
}
