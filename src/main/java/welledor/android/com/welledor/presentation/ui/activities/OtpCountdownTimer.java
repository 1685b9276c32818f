/*
 * Countdown for OTPVerifier. Each tick writes the remaining time as mm:ss and reveals txt3 once
 * under four minutes remain. On finish it shows a timeout toast, sets result code 0
 * (RESULT_CANCELED) and closes the verifier.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import java.util.concurrent.TimeUnit;

import welledor.android.com.welledor.util.ErrorMessages;

class OtpCountdownTimer extends CountDownTimer {
    final OTPVerifier verifier;

    OtpCountdownTimer(OTPVerifier o, long mills, long interval) {
        super(mills, interval);
        verifier = o;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (millisUntilFinished < 240000) {
            verifier.txt3.setVisibility(View.VISIBLE);
        }
        // Seconds are total seconds minus the whole minutes' worth. For example, 185000 ms gives 3
        // minutes and 185 - 180 = 5, shown as 03:05.
        verifier.txtProgress.setText("" + String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
    }

    @Override
    public void onFinish() {
        Toast.makeText(verifier, ErrorMessages.OTP_TIMEOUT_MESSAGE, Toast.LENGTH_LONG).show();
        verifier.setResult(0, null);
        verifier.finish();
    }

}
