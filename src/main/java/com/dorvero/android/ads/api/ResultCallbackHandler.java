/*
 * Ad response callback that passes each result straight to the given ad view's handleAdResponse.
 */
package com.dorvero.android.ads.api;

import com.dorvero.android.ads.common.AdListener;

final class ResultCallbackHandler implements AdListener.AdResponseCallback {

	private VmaxAdView adView;
	ResultCallbackHandler(VmaxAdView parent) {
		adView = parent;
	}
	
	@Override
	public void onResponse(Object result) {
		adView.handleAdResponse(result);
	}
	
}
