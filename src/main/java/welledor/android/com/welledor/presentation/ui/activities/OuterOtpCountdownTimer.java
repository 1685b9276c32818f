/*
 * Countdown for OuterOTPVerifier. Each tick shows the time left as mm:ss and makes txt3 visible
 * below four minutes. When time runs out it shows a timeout toast, returns result 0
 * (RESULT_CANCELED) and finishes the verifier.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import java.util.concurrent.TimeUnit;

import welledor.android.com.welledor.util.ErrorMessages;

class OuterOtpCountdownTimer extends CountDownTimer {
    final OuterOTPVerifier verifier;

    OuterOtpCountdownTimer(final OuterOTPVerifier outerOTPVerifier, final long mills, final long interval) {
        super(mills, interval);
        verifier = outerOTPVerifier;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // 240000 ms is four minutes, so txt3 appears from the first tick below 4:00 and stays
        // visible.
        if (millisUntilFinished < 240000) {
            verifier.txt3.setVisibility(View.VISIBLE);
        }
        // Minutes are truncated and the remainder is shown as seconds. For example, 59999 ms gives
        // 0 minutes and 59 seconds, shown as 00:59.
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
