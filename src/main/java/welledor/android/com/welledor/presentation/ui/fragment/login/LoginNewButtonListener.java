/*
 * Passes every tap on LoginNew's login button to its login method, which disables the button and
 * branches on the Facebook session.
 */
package welledor.android.com.welledor.presentation.ui.fragment.login;

import android.view.View;

class LoginNewButtonListener implements View.OnClickListener {
    final LoginNew fragment;

    LoginNewButtonListener(LoginNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.login();
    }
}
