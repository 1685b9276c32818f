/*
 * Drives the inline video's skip countdown: each one-second tick shows the seconds left, posts a
 * progress value and keeps the skip view hidden, and the finish hides the countdown and shows the
 * skip view.
 */
package com.dorvero.android.ads.vast;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

final class InlineVideoCountdownTimer extends CountDownTimer {
	final VmaxVastInlineVideo video;
    InlineVideoCountdownTimer(VmaxVastInlineVideo video, long millisInFuture, long countDownInterval) {
        // The tick interval is fixed at one second; the countDownInterval argument is not passed
        // on.
        super(millisInFuture, 1000L);
    	this.video = video;
    }

    public final void onFinish() {
       
        Log.i("vmax", "onfinish called ");
        if (video.countdownProgress != null) {
            video.countdownProgress.post(new InlineCountdownFinishRunnable(this));
        }
       video.countdownText.setVisibility(View.GONE);
       video.countdownLabel.setVisibility(View.GONE);
       video.skipView.setVisibility(View.VISIBLE);
    }

    public final void onTick(long millisUntilFinished) {
       // Whole seconds, rounded down; e.g. 4999 ms left shows 4.
       video.secondsLeft = (millisUntilFinished / 1000L);
        if (video.countdownProgress != null) {
            // Ten points per tick, from the count before this tick; e.g. the sixth tick posts 50,
            // and onFinish sets 100.
            long progress = 10L * video.tickCount;
            video.countdownProgress.post(new InlineCountdownProgressRunnable(this, progress));
        }
       video.countdownText.setText("" +video.secondsLeft);
       video.countdownText.setVisibility(View.VISIBLE);
       video.countdownProgress.setVisibility(View.VISIBLE);
       video.countdownLabel.setVisibility(View.VISIBLE);
       video.skipView.setVisibility(View.GONE);
       video. skipCounter--;
       video. tickCount += 1L;
    }
}
