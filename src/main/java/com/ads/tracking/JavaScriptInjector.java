/*
 * Installs the JavaScript bridge in a WebView and returns whether it did. It refuses a WebView
 * with JavaScript disabled, asks the locator for the WebView's current client, then runs the init
 * script and installs a JsUrlInterceptor. When a client already exists, the interceptor is paired
 * with it in a DelegatingWebViewClient.
 */
package com.ads.tracking;

import android.content.Context;
import android.util.Log;
import android.util.Pair;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ads.tracking.base.functional.Maybe;

/**
 * {@link BridgeInjector} that delegates to a {@link WebViewClientFactory} to wrap existing {@link WebViewClient}s
 * and inject the JavaScriptBridge dynamically.
 */
class JavaScriptInjector implements BridgeInjector {
	private final StateSource config;
	private final WebViewClientFactory wrapper;

	JavaScriptInjector(Context context, StateSource config) {
		this.config = config;
		this.wrapper = new WebViewClientLocator(context);
	}

	@Override
	public boolean inject(String namespace, WebView webView, HandlerRegistry handler) {
		if (!webView.getSettings().getJavaScriptEnabled()) {
			Log.e("JavaScriptBridge", "JavaScript is not enabled in the given WebView.");
			return false;
		}

		final Pair<Outcome, Maybe<WebViewClient>> attempt = this.wrapper.createWebViewClient(webView);
		final Outcome clientOutcome = attempt.first;
		final Maybe<WebViewClient> maybeClient = attempt.second;

		// FAIL means the current client could not be read, and replacing it blindly would drop it.
		// OKAY with an empty Maybe means the WebView had no client, so the interceptor is
		// installed alone.
		if (clientOutcome == Outcome.FAIL) {
			Log.e("JavaScriptBridge", "Could not wrap existing WebViewClient transparently.");
			return false;
		}

		final JsUrlInterceptor urlWatcher = new JsUrlInterceptor(namespace, handler, this.config);
		urlWatcher.injectInitScript(webView);
		if (maybeClient.isPresent()) {
			webView.setWebViewClient(new DelegatingWebViewClient(maybeClient.get(), urlWatcher));
		} else {
			webView.setWebViewClient(urlWatcher);
		}
		return true;
	}
}
