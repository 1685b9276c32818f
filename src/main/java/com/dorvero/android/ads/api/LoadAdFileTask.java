/*
 * Writes the ad markup to a cached file in the background and loads that file into the web view.
 * The background step looks up this ad spot's cached ad and writes the file only when no companion
 * ad is wanted or the cached ad has companion data. On the main thread, the file URL is loaded
 * and, when showOnLoad is set, a non-banner ad is shown at once; otherwise the cached companion
 * URL is used.
 */
package com.dorvero.android.ads.api;

import android.util.Log;

import com.dorvero.android.ads.common.data.cache.AdCacheManager;
import com.dorvero.android.ads.common.data.cache.CachedAd;
import com.dorvero.android.ads.util.AdCacheUtils;
import com.dorvero.android.ads.util.BaseAsyncTask;
import com.dorvero.android.ads.util.CachedAdFile;

final class LoadAdFileTask extends BaseAsyncTask {

    private VmaxAdView adView;

    private String     url;

    LoadAdFileTask( VmaxAdView adView, String url ) {
        super();
        this.adView = adView;
        this.url = url;
    }

    @Override
    protected final Object doInBackground( Object[] urlEmbdedValues ) {
        CachedAd ad = null;
        if( AdCacheManager.getInstance().getCachedAds() != null ) ad = ( CachedAd ) AdCacheManager.getInstance().getCachedAds().get( adView.adSpotId );
        // For example, showCompanionAd true with no cached entry returns null, so no file is
        // written.
        if( !adView.showCompanionAd || ( ad != null && ad.getCompanionData() != null ) ) { return AdCacheUtils.cacheAdFile( ( String ) adView.adMarkup, url, adView.getContext() ); }
        return null;
    }

    @Override
    protected final void onPostExecute( Object messge ) {
        CachedAdFile file = ( CachedAdFile ) messge;
        CachedAd ad = null;

        try {
            if( AdCacheManager.getInstance().getCachedAds() != null ) ad = ( CachedAd ) AdCacheManager.getInstance().getCachedAds().get( adView.adSpotId );
            // A null web view also falls through to the companion branch.
            if( file != null && adView.webView != null ) {
                adView.webView.loadUrl( "file://" + file.getPath( url ) );
                if( adView.uxType != adView.UX_BANNER ) {
                    if( adView.showOnLoad ) adView.showAd();
                }
            } else {
                // Any exception from this branch, such as a null web view, is caught and only
                // logged.
                if( adView.showCompanionAd && ad != null && ad.getCompanionUrl() != null ) adView.webView.loadUrl( ad.getCompanionUrl() );
            }
        } catch( Exception e ) {
            Log.d( "vmax", "vmax error: To load file to webview" );
        }
    }
}
