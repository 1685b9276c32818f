/*
 * Dialog button handler on Home that starts OTP verification. After dismissing the dialog it
 * checks Home.isPhoneValid. If the number is valid it launches OTPVerifier with the typed phone
 * number; otherwise it shows INVALID_PHONE.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.content.DialogInterface;
import android.widget.Toast;

import welledor.android.com.welledor.util.ErrorMessages;

class HomeOtpDialogListener2 implements DialogInterface.OnClickListener{
    final Home home;

    HomeOtpDialogListener2(Home home) {
        this.home = home;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (home.isPhoneValid()) {
            // Request code 1 identifies this result when it comes back to Home.
            home.startActivityForResult(OTPVerifier.createIntent(home,
                    home.phoneEditText.getText().toString()), 1);
        } else {
            Toast.makeText(home, ErrorMessages.INVALID_PHONE, Toast.LENGTH_SHORT).show();
        }
    }
}
