/*
 * Background task that logs when VAST media cache deletion returns the string "true".
 */
package com.dorvero.android.ads.api;

import android.util.Log;

final class VastCacheDeletedCallback extends VmaxAdView.BackgroundTask {

    VastCacheDeletedCallback( VmaxAdView adView ) {
        // BackgroundTask is an inner class of VmaxAdView, so it needs the view as its enclosing
        // instance.
        adView.super();
    }

    @Override
    protected final void onPostExecute( Object obj ) {
        String response = ( String ) obj;
        if( response.equals( "true" ) ) {
            Log.d( "vmax", "Vast media cache deleted" );
        }
    }
}
