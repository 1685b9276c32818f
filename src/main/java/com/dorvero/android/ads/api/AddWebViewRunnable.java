/*
 * Posted runnable that inserts the given web view into the container at index 0, so it is drawn
 * beneath any existing children.
 */
package com.dorvero.android.ads.api;

import android.webkit.WebView;
import android.widget.RelativeLayout;

final class AddWebViewRunnable implements Runnable {

	private WebView webView;
	private RelativeLayout layout;
	
	AddWebViewRunnable(VmaxAdView vmaxAdView, RelativeLayout webViewContainer, WebView tempView) {
		layout = webViewContainer;
		webView = tempView;
	}

	@Override
	public void run() {
        layout.addView(webView,0);
	}

}
