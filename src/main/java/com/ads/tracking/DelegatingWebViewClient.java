/*
 * Sits in front of an existing WebViewClient so a bridge interceptor can claim URLs first. For
 * both URL-loading callbacks the interceptor is asked before the delegate, and the listed error
 * and page callbacks pass straight through.
 */
package com.ads.tracking;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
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
        // Short-circuit: once the interceptor claims a URL, the delegate never sees it; otherwise
        // the delegate's answer decides.
        return interceptor.shouldOverrideUrlLoading(view, url) || delegate.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Request form of the same rule; the interceptor gets the URL as a string, while the
        // delegate still receives the full request.
        return interceptor.shouldOverrideUrlLoading(view, request.getUrl().toString())
                || delegate.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Forwarded unchanged; the interceptor takes no part in error handling.
        delegate.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        delegate.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        delegate.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        delegate.onReceivedSslError(view, handler, error);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        delegate.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The delegate alone hears page completion.
        delegate.onPageFinished(view, url);
    }
}
