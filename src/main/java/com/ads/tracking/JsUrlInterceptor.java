/*
 * WebViewClient that treats any URL starting with the namespace followed by a colon as a bridge
 * call. The text after that prefix is looked up in the HandlerRegistry, and a non-empty result is
 * run in the page as javascript. Other URLs get the default WebViewClient handling. Both the init
 * script and bridge answers are skipped while the StateSource reports OFF.
 */
package com.ads.tracking;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ads.tracking.base.exception.ExceptionReporter;

/**
 * A WebViewClient that intercepts urls starting with the bridge namespace and answers them
 * with the JavaScript returned by its {@link HandlerRegistry}.
 */
class JsUrlInterceptor extends WebViewClient {

    private final StateSource config;
    private final String prefix;
    private final HandlerRegistry registry;

    JsUrlInterceptor(String namespace, HandlerRegistry handler, StateSource config) {
        this.config = config;
        this.prefix = namespace + ":";
        this.registry = handler;
    }


    /**
     * Sets an init flag on window only if it is not already set; any failure is ignored, so
     * injection never throws.
     */
    final void injectInitScript(WebView webView) {
        try {
            if (this.config.getState() != SwitchState.OFF)
                webView.loadUrl("javascript:window.__zMoatInit__ = window.__zMoatInit__ || true");
        } catch (Exception e) {
            // suppress
        }
    }

	@Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // A null URL becomes empty, so startsWith cannot throw and the URL falls through to
        // default handling.
        url = url == null ? "" : url;
        boolean handled = false;
        try {
            if (!url.startsWith(this.prefix))
                handled = super.shouldOverrideUrlLoading(webView, url);
            else {
                handleBridgeUrl(webView, url);
                handled = true;
            }
        } catch (Exception e) {
            // Errors are reported and the URL is then treated as not handled, even if it carried
            // the prefix.
            ExceptionReporter.report(e);
        }
        return handled;
    }

	private void handleBridgeUrl(WebView webView, String url) {

		// With namespace "bridge", the URL "bridge:ping" gives the key "ping".
		String handlerKey = url.substring(this.prefix.length());
		if (this.config.getState() != SwitchState.OFF) {
			JsCallResult emptyString = this.registry.lookup(handlerKey);
			if (!emptyString.isEmpty2()) {
				webView.loadUrl("javascript:" + emptyString.toCallString());
			}
		}
	}
}
