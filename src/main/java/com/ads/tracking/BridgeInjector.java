package com.ads.tracking;

import android.webkit.WebView;

/**
 * An interface which provides injection into a WebView instance for javascript handling.
 */
interface BridgeInjector {
	/**
	 * Returns false when the bridge could not be installed into the WebView.
	 */
	boolean inject(String namespace, WebView webView, HandlerRegistry handler);
}
