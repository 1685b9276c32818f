/*
 * Caches the ad's content on a background thread with AdCacheUtils.cacheAd, then on the main
 * thread loads the cached file into the view's web view and shows the web ad.
 */
package com.dorvero.android.ads.api;

import com.dorvero.android.ads.util.AdCacheUtils;
import com.dorvero.android.ads.util.BaseAsyncTask;
import com.dorvero.android.ads.util.CachedAdFile;

final class AdContentLoader extends BaseAsyncTask {

	private VmaxAdView adView;
	private String adKey;
	
    AdContentLoader(VmaxAdView parent, String key) {
    	adView = parent;
    	adKey = key;
    }
    
	@Override
	protected Object doInBackground(Object args[]) {
        return AdCacheUtils.cacheAd((String) adView.adContent, adKey, adView.getContext());
	}

	@Override
	protected void onPostExecute(Object result) {
		CachedAdFile cachedFile = (CachedAdFile)result;
        // A null result means caching failed, so nothing is loaded or shown and no failure is
        // reported.
        if (cachedFile != null) {
        	try {
            	if (adView.webView != null) {
            		adView.webView.loadUrl("file://" + cachedFile.getPath(adKey));
            		adView.showWebAd();
            	}
			} catch (Exception e) {
			}
        }
	}
}
