/*
 * Routes the first-stage ad server response to the ad view based on its UX type. If the configured
 * UX type matches, or an inline banner is requested, the raw response goes straight to onUiThread.
 * For native requests, mediation data from the ad config is displayed, or the response is parsed
 * as JSON. A VSERV_AD_FETCH_URL key starts a second fetch whose result AdFetchCallback handles;
 * without that key, the JSON is displayed at once. Any other UX mismatch marks the load failed.
 */
package com.dorvero.android.ads.api;

import android.text.TextUtils;
import android.util.Log;

import com.dorvero.android.ads.common.AdListener;

import org.json.JSONException;
import org.json.JSONObject;

final class AdResponseListener implements AdListener.AdResponseCallback {

    /**
     * Shared with AdFetchCallback, which reaches the view through this field.
     */
    final VmaxAdView adView;

    AdResponseListener( VmaxAdView adView ) {
        this.adView = adView;
    }

    @Override
    public final void onResponse( Object response ) {
        adView.onAdResponseReceived();

        // This check runs first, so a matching UX type is always displayed raw, even for native
        // requests.
        if( adView.getAdConfig().getUxType() == adView.uxType ) {
            adView.onUiThread( response );
        } else if( adView.uxType == adView.UX_BANNER && adView.isInlineDisplay ) {
            Log.d( "vmax", "Inline Display Ad " );
            adView.onUiThread( response );
        } else if( adView.uxType == adView.UX_NATIVE && adView.adRequest.isNative ) {
            Log.d( "vmax", "Native ad " );
            // Mediation ignores the response and shows the ad config's mediation data; if that
            // data is null, the load fails.
            if( adView.adRequest.isMediation ) {

                if( adView.getAdConfig().getMediationData() != null ) {
                    adView.adState = adView.AD_MEDIATION;
                    adView.onUiThread( adView.getAdConfig().getMediationData().toString() );
                } else {
                    adView.adState = adView.AD_LOAD_FAILED;
                    adView.didFailedToLoadAd( "Failed to load AD" );
                }

            } else {

                try {
                    JSONObject obj = new JSONObject( String.valueOf( response ) );
                    JSONObject adProperties = obj;
                    // The presence of this key decides between the two-stage fetch and direct
                    // display.
                    if( obj.has( "VSERV_AD_FETCH_URL" ) ) {
                        try {
                            // Trackers are stored before the URL check, so they are kept even when
                            // the fetch URL is empty. A malformed array is only logged and leaves
                            // the previous value.
                            if( obj.has( "impTrackers" ) ) {
                                try {
                                    adView.impressionTrackers = obj.getJSONArray( "impTrackers" );
                                } catch( JSONException e ) {
                                    e.printStackTrace();
                                }
                            }
                            if( obj.has( "clickTrackers" ) ) {
                                try {
                                    adView.clickTrackers = obj.getJSONArray( "clickTrackers" );
                                } catch( JSONException e ) {
                                    e.printStackTrace();
                                }
                            }
                            // An empty fetch URL fails the load.
                            if( obj.getString( "VSERV_AD_FETCH_URL" ) != null && !obj.getString( "VSERV_AD_FETCH_URL" ).equals( "" ) ) {
                                String fetchAdUrl = obj.getString( "VSERV_AD_FETCH_URL" );

                                // The callback gets this listener, not the view, and reads adView
                                // from it.
                                adView.adRequest.fetchAd( fetchAdUrl, new AdFetchCallback( this ), adView );
                            } else {
                                adView.adState = adView.AD_LOAD_FAILED;
                                adView.didFailedToLoadAd( "Failed to load AD" );
                            }
                        } catch( Exception e ) {
                            e.printStackTrace();
                        }
                    } else {
                        // Direct ads are flagged with isFetchedAd false, and the same object is
                        // passed as both the ad and its properties.
                        adView.isFetchedAd = false;
                        adView.onUiThread( obj, adProperties );
                    }
                } catch( Exception e ) {
                    // Reached when the response is not valid JSON.
                    e.printStackTrace();
                    adView.adState = adView.AD_LOAD_FAILED;
                    adView.didFailedToLoadAd( "Failed to load AD" );
                }
            }
        } else {
            adView.adState = adView.AD_LOAD_FAILED;
            // A non-empty String response means something was returned for the wrong UX type. A
            // null, empty or non-String response is reported as an empty inventory.
            if( response != null && response instanceof String && !TextUtils.isEmpty( response.toString() ) ) {
                adView.didFailedToLoadAd( "Wrong UX type given for the AdSpot ID" );
            } else {
                adView.didFailedToLoadAd( "No Ad in inventory" );
            }
        }
    }
}
