package com.dorvero.android.ads.api;

import android.text.TextUtils;

/**
* Handles the result of caching the ad content.
*/
final class CacheResultCallback extends VmaxAdView.ResultTask {

    private VmaxAdView adView;
    
    CacheResultCallback(VmaxAdView parent) {
        parent.super();
        adView = parent;
    }

    // Listen to the result of the operation of caching.
	@Override
	protected void onPostExecute(Object result) {
		final String file = (String)result;
		
		
		// A null or empty path counts as a caching failure.
		if (!TextUtils.isEmpty(file)) {
			adView.cachedVideoPath = file;
			// adListener is used without a null check, so it must be set before caching starts.
			adView.adListener.adViewDidCacheAd(adView);
			// A show requested before caching finished is run now, once.
			if (adView.pendingShow) {
				adView.setPendingShow(false);
				adView.showAd();
			}
		} else {
			// Inform failure in caching of ad content to client.
			adView.adListener.didFailedToCacheAd("Caching file error");
		}
	}
}
