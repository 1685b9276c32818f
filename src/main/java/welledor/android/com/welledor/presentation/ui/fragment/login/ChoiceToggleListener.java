/*
 * Switches the login screen between phone verification and direct login. It reads the choice
 * checkbox after each tap and shows or hides the fragment's phone field, verify button and login
 * button to match.
 */
package welledor.android.com.welledor.presentation.ui.fragment.login;

import android.view.View;

class ChoiceToggleListener implements View.OnClickListener {
    final LoginExisting fragment;

    ChoiceToggleListener(LoginExisting fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // When checked, the phone field becomes INVISIBLE and keeps its layout space, while the
        // verify button becomes GONE and gives up its space.
        if(fragment.chkChoice.isChecked()){
            fragment.txtPhone.setVisibility(View.INVISIBLE);
            fragment.btnVerify.setVisibility(View.GONE);
            fragment.loginButton.setVisibility(View.VISIBLE);
        }else{
            fragment.txtPhone.setVisibility(View.VISIBLE);
            fragment.btnVerify.setVisibility(View.VISIBLE);
            fragment.loginButton.setVisibility(View.GONE);
        }
    }
}
