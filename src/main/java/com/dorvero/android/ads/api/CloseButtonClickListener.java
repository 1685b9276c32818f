/*
 * Click listener for the billboard close button that logs the tap and dismisses the interstitial
 * as a user-initiated close.
 */
package com.dorvero.android.ads.api;

import android.util.Log;
import android.view.View;

final class CloseButtonClickListener implements View.OnClickListener {

    private VmaxAdView adView;
    
    CloseButtonClickListener(VmaxAdView parent) {
    	adView = parent;
    }
    
	@Override
	public void onClick(final View v) {
		Log.i("vmax", "mBillBoardCloseBtn onClick");
		adView.dismissInterstitialFromUSer();
	}
}
