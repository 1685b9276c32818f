/*
 * Response handler that stores the HTTP response as the view's ad token; a response that is not a
 * String makes the cast throw.
 */
package com.dorvero.android.ads.api;

import com.dorvero.android.ads.tracking.HttpTaskFactory;

import java.util.Map;

final class SetAdTokenCallback implements HttpTaskFactory.ResponseHandler {

    private VmaxAdView adView;

    SetAdTokenCallback( VmaxAdView adView ) {
        this.adView = adView;
    }

    @Override
    public final void onResponse( Object obj, Map params ) {
        adView.adToken = ( String ) obj;
    }
}
