/*
 * Dialog button handler that reports onConnectionFailure to the ad listener, if one is set, and
 * then ends the whole process with System.exit(0).
 */
package com.dorvero.android.ads.api;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {

    private VmaxAdView adView;

    ExitDialogListener( VmaxAdView adView ) {
        this.adView = adView;
    }

    @Override
    public final void onClick( DialogInterface dialog, int which ) {
        if( adView.adListener != null ) {
            adView.adListener.onConnectionFailure();
        }
        System.exit( 0 );
    }
}
