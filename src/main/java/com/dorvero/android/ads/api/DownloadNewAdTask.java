/*
 * Prepares an ad download, then decides whether end-card data may be fetched. The background step
 * initializes the ad request, fetches tracking results when tracking is on, and takes the external
 * cache only if write-storage permission is granted. On the main thread, it applies tracking and
 * checks the country block. For frame ads, it also requires a frame for the relevant orientation
 * before calling downloadEndCardData with the stored params and orientation.
 */
package com.dorvero.android.ads.api;

import android.content.pm.PackageManager;
import android.util.Log;

import com.dorvero.android.ads.util.AdCacheUtils;
import com.dorvero.android.ads.util.BaseAsyncTask;

import java.util.Map;

final class DownloadNewAdTask extends BaseAsyncTask {

    private VmaxAdView adView;
    private int       orientation;
    private Map       params;

    DownloadNewAdTask( VmaxAdView adView, Map params, int orientation ) {
        super();
        this.adView = adView;
        this.params = params;
        this.orientation = orientation;
    }

    @Override
    protected final Object doInBackground( Object[] arg0 ) {
        try {
            // A failed initialization is swallowed, so the task still continues to the tracking
            // and cache steps.
            adView.initAdRequest();
        } catch( Exception e ) {
        }

        try {
            // The result is kept on the view so onPostExecute can apply it after this background
            // step.
            if( adView.trackingEnabled ) adView.trackingResult = adView.fetchTrackingResult();
        } catch( Exception e ) {
        }

        // Without the permission, externalCache keeps whatever value it had.
        if( adView.sContext.checkCallingOrSelfPermission( "android.permission.WRITE_EXTERNAL_STORAGE" ) == PackageManager.PERMISSION_GRANTED ) {
            adView.externalCache = AdCacheUtils.getExternalCache( adView.sContext );
        }
        return null;
    }

    @Override
    protected final void onPostExecute( Object result ) {
        Log.d( "vmax", "downloadNewAd() onPostExecute()" );

        // Any exception in the checks below is swallowed, and no failure callback is made for it.
        try {
            if( adView.trackingEnabled ) adView.applyTrackingResult();
            if( adView.isCountryAllowed() ) {

                if( adView.isFrameAd() ) { // frame ad, consider its orientation
                    if( adView.frameOrientation != -1 && adView.isSpecificOrientation() ) { // orientation present in frame and its set to specific only, consider the frame way to display
                        // frameOrientation 0 is handled as landscape and 1 as portrait, as the
                        // messages state. A requested orientation whose frame is missing fails
                        // without downloading.
                        if( adView.frameOrientation == 0 && !adView.isLandFramePresent ) {
                            Log.i( "vmax", "Requested orientation is Landscape and Landscape Frame is missing" );
                            adView.didFailedToLoadAd( "Requested orientation is Landscape and Landscape Frame is missing" );
                        } else if( adView.frameOrientation == 1 && !adView.isPortFramePresent ) {
                            Log.i( "vmax", "Requested orientation is Portrait and Portrait Frame is missing" );
                            adView.didFailedToLoadAd( "Requested orientation is Portrait and Portrait Frame is missing" );
                        } else {
                            adView.downloadEndCardData( params, orientation );
                        }
                    } else { // its independent of frame end card, consider application orientation
                        // Here the orientation argument is used instead, with 2 as landscape and 1
                        // as portrait. For example, orientation 2 with only a portrait frame
                        // fails.
                        if( orientation == 2 && !adView.isLandFramePresent ) {
                            Log.i( "vmax", "Application orientation is Landscape and Landscape Frame is missing" );
                            adView.didFailedToLoadAd( "Application orientation is Landscape and Landscape Frame is missing" );
                        } else if( orientation == 1 && !adView.isPortFramePresent ) {
                            Log.i( "vmax", "Application orientation is Portrait and Portrait Frame is missing" );
                            adView.didFailedToLoadAd( "Application orientation is Portrait and Portrait Frame is missing" );
                        } else if( !adView.isLandFramePresent && !adView.isPortFramePresent ) {
                            Log.i( "vmax", "Frames are missing" );
                            adView.didFailedToLoadAd( "Frames are missing" );
                        } else {
                            adView.downloadEndCardData( params, orientation );
                        }
                    }
                } else { // not a frame ad
                    adView.downloadEndCardData( params, orientation );
                }
            } else {
                // A blocked country fails the load before any frame or end-card work is done.
                Log.i( "vmax", "Block country feature enabled" );
                adView.didFailedToLoadAd( "Block country feature enabled" );
            }
        } catch( Exception e ) {
        }
    }
}
