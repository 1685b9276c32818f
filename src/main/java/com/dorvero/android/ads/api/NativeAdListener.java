/*
 * Partner callback listener for native ads that forwards clicks, expand, collapse and app-leave to
 * the VmaxAdView. Dismissal, failure, shown and video callbacks do nothing, and a view-less load
 * only logs.
 */
package com.dorvero.android.ads.api;

import android.util.Log;
import android.view.View;

import com.dorvero.android.ads.mediation.partners.VmaxCustomAdListener;

final class NativeAdListener implements VmaxCustomAdListener {

    private VmaxAdView adView;
    
    NativeAdListener(VmaxAdView parent) {
    	adView = parent;
    }
    
	@Override
	public void onAdClicked() {
		if(adView.adListener != null) {
            adView.adListener.didInteractWithAd(adView);
        }
	}

	@Override
	public void onAdCollapsed() {
		adView.onAdCollapsedVmax();
	}

	@Override
	public void onAdDismissed() {
		
	}

	@Override
	public void onAdExpand() {
		adView.onAdExpandVmax();
	}

	@Override
	public void onAdFailed(int errorCode) {
		
	}

	@Override
	public void onAdLoaded() {
		Log.i("vmax", "UX_NATIVE adloaded");
	}

	/**
	 * A load with a view is ignored, so no caching or presentation step follows from it.
	 */
	@Override
	public void onAdLoaded(View child) {
	}

	@Override
	public void onAdShown() {
		
	}

	@Override
	public void onLeaveApplication() {
		adView.willLeaveApp();
	}

	@Override
	public void onVideoView(boolean isMute, int duration, int mMediaPlayerTimeOffset) {
		
	}

}
