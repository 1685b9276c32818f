/*
 * Runnable that dismisses the dummy popup, but only while the view reports it as showing.
 */
package com.dorvero.android.ads.api;

final class DummyPopupDismissTask implements Runnable {

    private VmaxAdView adView;

    DummyPopupDismissTask( VmaxAdView adView ) {
        this.adView = adView;
    }

    @Override
    public final void run() {
        if( adView.isPopupShowing )
            adView.dummyPopup.dismiss();
    }
}
