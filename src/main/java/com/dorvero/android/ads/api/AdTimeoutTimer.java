/*
 * Counts down the ad load timeout, logging each tick. On finish, if the ad still has not loaded,
 * it shows the close button and, when a dummy popup exists, attaches a BackKeyListener so the back
 * key can skip it.
 */
package com.dorvero.android.ads.api;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

final class AdTimeoutTimer extends CountDownTimer {

    final VmaxAdView adView;

    AdTimeoutTimer( VmaxAdView adView, long millisInFuture, long countDownInterval  ) {
        super( millisInFuture, countDownInterval );
        this.adView = adView;
    }

    @Override
    public final void onFinish() {
        Log.i( "vmax", "Ad Time out " );
        // A load that completed before the timeout leaves the view untouched.
        if( !adView.adLoaded ) {
            adView.closeView.setVisibility( View.VISIBLE );
            if (adView.dummyPopup != null) {
                Log.i("vmax", "enable back key of dummy popoup");
                adView.dummyPopup.getContentView().setOnKeyListener( new BackKeyListener( this ) );
            }
        }
    }

    @Override
    public final void onTick( long millisUntilFinished ) {
        Log.i( "vmax", "Ad Fetching..." );
    }
}
