/*
 * Lets the back key skip the dummy popup; it reaches the ad view through the timeout timer that
 * attached it.
 */
package com.dorvero.android.ads.api;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

final class BackKeyListener implements View.OnKeyListener {
    private AdTimeoutTimer timer;

    BackKeyListener( AdTimeoutTimer timer ) {
        this.timer = timer;
    }

    @Override
    public final boolean onKey( View v, int keyCode, KeyEvent event ) {
        if( keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN ) {
            Log.i( "vmax", "enable back key of dummy popoup skip" );
            timer.adView.skipDummyPopup();
        }
        // Returning false leaves the key event unconsumed for other handlers.
        return false;
    }
}
