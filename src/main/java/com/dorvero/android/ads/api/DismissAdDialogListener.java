/*
 * Closes the dialog and then tears down the ad: it destroys the controller's view if a controller
 * exists, resets the ad, and calls willDismissAd last.
 */
package com.dorvero.android.ads.api;

import android.content.DialogInterface;

final class DismissAdDialogListener implements DialogInterface.OnClickListener {

    private VmaxAdView adView;

    DismissAdDialogListener( VmaxAdView adView ) {
        this.adView = adView;
    }

    @Override
    public final void onClick( DialogInterface dialog, int which ) {
        dialog.cancel();
        dialog.dismiss();
        if( adView.adController != null ) {
            adView.adController.destroyView();
        }
        adView.resetAd( true );
        adView.willDismissAd();
    }
}
