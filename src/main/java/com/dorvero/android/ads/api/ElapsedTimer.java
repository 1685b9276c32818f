/*
 * Adds one second to the view's elapsedTime on each tick; the tick interval is always 1000 ms.
 */
package com.dorvero.android.ads.api;

import android.os.CountDownTimer;

final class ElapsedTimer extends CountDownTimer {

	private VmaxAdView adView;
	
	ElapsedTimer(VmaxAdView parentView, long millisInFuture, long countDownInterval) {
		super(millisInFuture, 1000);
		adView = parentView;
	}

	@Override
	public void onFinish() { }

	@Override
	public void onTick(long millisUntilFinished) {
		adView.elapsedTime += 1000;
	}

}
