/*
 * Receives the OTP message broadcast for OuterOTPVerifier. It stores the "message" extra as
 * otpCode and submits it straight away. Each broadcast overwrites any code stored earlier.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class OuterOtpSmsReceiver extends BroadcastReceiver {
    final OuterOTPVerifier verifier;

    OuterOtpSmsReceiver(final OuterOTPVerifier outerOTPVerifier) {
        verifier = outerOTPVerifier;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        verifier.otpCode = bundle.getString("message");
        verifier.submitOtp();
    }


}
