/*
 * Error handler for HTTP tasks that ignores both the view and any error response.
 */
package com.dorvero.android.ads.api;

import com.dorvero.android.ads.tracking.HttpTaskFactory;

final class EmptyCallback implements HttpTaskFactory.ErrorHandler {

    EmptyCallback( VmaxAdView adView ) {

    }

    @Override
    public final void onError( Object response ) {

    }

}
