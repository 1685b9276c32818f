package com.dorvero.android.ads.api;

import com.dorvero.android.ads.common.AdListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the second-stage fetch by parsing the response and displaying it with isFetchedAd set.
 * Invalid JSON fails the load.
 */
final class AdFetchCallback implements AdListener.AdResponseCallback {

    private AdResponseListener parent;

    AdFetchCallback( AdResponseListener parent ) {
        this.parent = parent;
    }

    @Override
    public final void onResponse( Object response ) {
        try {
            JSONObject obj = new JSONObject( String.valueOf( response ) );
            parent.adView.isFetchedAd = true;
            parent.adView.onUiThread( obj, obj );
        } catch( JSONException e ) {
            e.printStackTrace();
            parent.adView.adState = parent.adView.AD_LOAD_FAILED;
            parent.adView.didFailedToLoadAd( "Failed to load AD" );
        }
    }
}
