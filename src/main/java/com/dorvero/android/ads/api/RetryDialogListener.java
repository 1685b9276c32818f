/*
 * Dialog button handler that retries: it calls loadAd when the view shows on load, otherwise
 * cacheAd. It does not close the dialog itself.
 */
package com.dorvero.android.ads.api;

import android.content.DialogInterface;

final class RetryDialogListener implements DialogInterface.OnClickListener {

    private VmaxAdView adView;

    RetryDialogListener( VmaxAdView adView ) {
        this.adView = adView;
    }

    @Override
    public final void onClick( DialogInterface dialog, int which ) {
        if( adView.showOnLoad ) {
            adView.loadAd();
        } else {
            adView.cacheAd();
        }
    }
}
