/*
 * Posted runnable that shows the ad popup centred over the container, only if the load has not
 * failed, the popup is not already showing and popups are allowed.
 */
package com.dorvero.android.ads.api;

import android.view.Gravity;
import android.widget.RelativeLayout;

final class ShowBannerRunnable implements Runnable {

	private RelativeLayout layout;
	private VmaxAdView adView;
	ShowBannerRunnable(VmaxAdView vmaxAdView, final RelativeLayout mWebViewContainer) {
		adView = vmaxAdView;
		layout = mWebViewContainer;
	}

	@Override
	public void run() {
		if (adView.adState != adView.AD_LOAD_FAILED) {
			if (!adView.adPopup.isShowing() && adView.canShowPopup) {
				try {
					adView.adPopup.showAtLocation(layout, Gravity.CENTER, 0, 0);
				} catch (Exception e) {
				}
			}
		}
	}
}
