package com.ads.tracking;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the app's WebViewClient in place: bridge URLs go to the interceptor, everything else to
 * the app's client.
 */
class DelegatingWebViewClient extends WebViewClient {
    private final WebViewClient delegate;
    private final JsUrlInterceptor interceptor;

    DelegatingWebViewClient(WebViewClient delegate, JsUrlInterceptor interceptor) {
        this.delegate = delegate;
        this.interceptor = interceptor;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return interceptor.shouldOverrideUrlLoading(view, url) || delegate.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        delegate.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        delegate.onPageFinished(view, url);
    }
}
