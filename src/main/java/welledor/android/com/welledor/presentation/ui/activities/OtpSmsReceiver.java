/*
 * Receives the OTP message broadcast and copies its "message" extra into OTPVerifier.otpCode. It
 * then submits the code at once, so verification starts as soon as the broadcast arrives.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class OtpSmsReceiver extends BroadcastReceiver {
    final OTPVerifier verifier;

    OtpSmsReceiver(final OTPVerifier otpVerifier) {
        verifier = otpVerifier;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        verifier.otpCode = bundle.getString("message");
        verifier.submitOtp();
    }


}
