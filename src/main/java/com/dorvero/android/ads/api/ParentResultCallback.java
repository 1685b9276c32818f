/*
 * Ad response callback that routes the result to the ad view held in a ResultHolder, through
 * handleAdResponse.
 */
package com.dorvero.android.ads.api;

import com.dorvero.android.ads.common.AdListener;

final class ParentResultCallback implements AdListener.AdResponseCallback {
	
	private VmaxAdView.ResultHolder holder;
	ParentResultCallback(VmaxAdView.ResultHolder holder) {
		this.holder = holder;
	}
	
	
	@Override
	public void onResponse(final Object result) {
		holder.adView.handleAdResponse(result);
	}
}
