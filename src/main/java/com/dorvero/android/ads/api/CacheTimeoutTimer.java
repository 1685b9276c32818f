package com.dorvero.android.ads.api;

import android.os.CountDownTimer;
import android.util.Log;

/** Countdown timer that dismisses the ad when it times out before the ad was fetched.
*/
final class CacheTimeoutTimer extends CountDownTimer {

    private VmaxAdView adView;
    CacheTimeoutTimer(VmaxAdView parentView, long millisInFuture,long countDownInterval) {
        super(millisInFuture, countDownInterval);
        adView = parentView;
    }

    /**<b>Call on CountDown finish</b>
    */
	@Override
	public void onFinish() {
		Log.i("vmax","Cache Ad Time out " );
		// Dismisses only when the ad is still not fetched at timeout; an ad that has arrived by
		// then is left alone.
		if(!adView.adFetched) {
			adView.dismissInterstitialFromUSer();
		}
	}

    /**<b>Call on CountDown tick</b> 
    * @param millisUntilFinished
    */
	@Override
	public void onTick(long millisUntilFinished) {
		Log.i("vmax","Loading Ad..." );
	}

}
