/*
 * Response handler for the rewarded video conversion request; it ignores the response and params
 * and only logs that the request was sent.
 */
package com.dorvero.android.ads.api;

import android.util.Log;

import com.dorvero.android.ads.tracking.HttpTaskFactory;

import java.util.Map;

final class RewardedConversionCallback implements HttpTaskFactory.ResponseHandler {

    RewardedConversionCallback( VmaxAdView adView ) {

    }

    @Override
    public final void onResponse( Object obj, Map params ) {
        Log.d( "vmax", "Request sent for rewarded video conversion URL" );
    }
}
