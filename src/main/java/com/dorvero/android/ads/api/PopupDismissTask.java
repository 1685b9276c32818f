package com.dorvero.android.ads.api;

final class PopupDismissTask implements Runnable {

    private VmaxAdView adView;

    PopupDismissTask( VmaxAdView adView ) {
        this.adView = adView;
    }

    @Override
    public final void run() {
        // Dismisses only while isPopupShowing is set; otherwise nothing happens.
        if( adView.isPopupShowing )
            adView.dummyPopup.dismiss();
    }
}
