/*
 * Handler callback that refreshes a banner: message 0 dismisses the current banner and loads a new
 * one, using the stored orientation unless it is -1.
 */
package com.dorvero.android.ads.api;

import android.os.Handler;
import android.os.Message;

final class BannerRefreshHandler implements Handler.Callback {

	private VmaxAdView adView;
	BannerRefreshHandler(VmaxAdView vmaxAdView) {
		adView = vmaxAdView;
	}

	@Override
	public boolean handleMessage(final Message msg) {
		switch (msg.what) {
		case 0:  			
			    if(adView.uxType == VmaxAdView.UX_BANNER) {
					if(adView.adListener != null) {
						adView.adListener.willDismissAd(adView);
					}
					adView.dismissBannerAd(true);
					if(adView.adOrientation == -1) {
						adView.loadAd();
					} else {
						adView.loadAdWithOrientation(adView.adOrientation);
					}
					break;
			}
		default:
			break;
		}
	// Returning true marks every message as handled.
	return true;
	}
}
