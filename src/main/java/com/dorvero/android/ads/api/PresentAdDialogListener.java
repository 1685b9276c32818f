/*
 * Closes the dialog and presents the ad; beforePresentAd and then willPresentAd run in both
 * branches before the ad is shown.
 */
package com.dorvero.android.ads.api;

import android.content.DialogInterface;

import com.dorvero.android.ads.common.data.cache.CachedAd;

final class PresentAdDialogListener implements DialogInterface.OnClickListener {

    private VmaxAdView adView;

    PresentAdDialogListener( VmaxAdView adView ) {
        this.adView = adView;
    }

    @Override
    public final void onClick( DialogInterface dialog, int which ) {
        dialog.cancel();
        dialog.dismiss();

        adView.beforePresentAd();

        // Cached display needs a request whose ad is a CachedAd and which is not mediation; a null
        // request or a mediation ad goes through presentAd.
        if( ( adView.adRequest != null ) && ( adView.adRequest.ad instanceof CachedAd ) && ( !adView.adRequest.isMediation ) ) {
            adView.willPresentAd();
            adView.showCachedAd();
        } else {
            adView.willPresentAd();
            adView.presentAd();
        }
    }
}
