/*
 * Runs the in-content dialog's skip countdown: each one-second tick shows the seconds left, posts
 * a progress value to the bar and hides the skip view, and the finish fills the bar, hides the
 * countdown and shows the skip view.
 */
package com.dorvero.android.ads.vast;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

final class VideoCountdownTimer extends CountDownTimer {

	 final IncontentDialogFragment fragment;

	    VideoCountdownTimer(final IncontentDialogFragment fragment, long millisInFuture, long countDownInterval) {
	        // Ticks every second; the countDownInterval argument is not used.
	        super(millisInFuture, 1000L);
	    	this.fragment = fragment;
	    }

	    public final void onFinish() {
	       
	        Log.i("vmax", "onfinish called ");
	        if (fragment.progressBar != null) {
	            fragment.progressBar.post(new IncontentProgressFinishRunnable(this));
	        }
	        fragment.countdownText.setVisibility(View.GONE);
	        fragment.countdownLabel.setVisibility(View.GONE);
	        fragment.skipView.setVisibility(View.VISIBLE);
	    }

	    public final void onTick(long millisUntilFinished) {
	        // Rounded down to whole seconds; e.g. 2999 ms shows 2.
	        fragment.secondsLeft = (millisUntilFinished / 1000L);
	        if (fragment.progressBar != null) {
	            // Ten points per tick counted before this one; e.g. the fourth tick posts 30.
	            long progress = 10L * fragment.tickCount;
	            fragment.progressBar.post(new CountdownProgressRunnable(this, progress));
	        }
	        fragment.countdownText.setText("" + fragment.secondsLeft);
	        fragment.countdownText.setVisibility(View.VISIBLE);
	        fragment.progressBar.setVisibility(View.VISIBLE);
	        fragment.countdownLabel.setVisibility(View.VISIBLE);
	        fragment.skipView.setVisibility(View.GONE);
	        // skipCounter drops by one per tick and tickCount rises by one, after the progress
	        // value is computed.
	        fragment.skipCounter--;
	        fragment.tickCount += 1L;
	    }
}
