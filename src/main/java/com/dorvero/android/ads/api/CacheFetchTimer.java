package com.dorvero.android.ads.api;

import android.os.CountDownTimer;
import android.util.Log;

/** Countdown timer that dismisses the ad when it finishes before the ad was fetched.
*/
final class CacheFetchTimer extends CountDownTimer {

    private VmaxAdView adView;
    
    CacheFetchTimer(VmaxAdView parentView, long millisInFuture,long countDownInterval) {
        super(millisInFuture, countDownInterval);
        adView = parentView;
    }

    /**<b>Call on CountDown finish</b>
    */
	@Override
	public void onFinish() {
		// Dismisses only when the ad was still not fetched at the end of the countdown; ticks only
		// log.
		if(!adView.adFetched) {
			adView.dismissInterstitialFromUSer();
		}
	}

    /**<b>Call on CountDown tick</b> 
    * @param millisUntilFinished
    */
	@Override
	public void onTick(long millisUntilFinished) {
		Log.i("vmax","Cache Ad Fetching..." );
	}

}
