/*
 * Creates a client for a given WebView, returning an outcome together with the client, which may
 * be absent.
 */
package com.ads.tracking;

import android.util.Pair;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ads.tracking.base.functional.Maybe;

interface WebViewClientFactory {

    Pair<Outcome, Maybe<WebViewClient>> createWebViewClient(WebView webView);
}
