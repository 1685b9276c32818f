/*
 * Drives the survey WebView's navigation. It pulls the respondent identifier out of pre-entry
 * URLs, reports pages outside the survey host, and tells TRSurveyActivity when a load ends or
 * fails so it can update the progress dialog and retry button.
 */
package com.fenlania.internal.ui;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenlania.internal.AppStateManager;
import com.fenlania.internal.request.TrackUrlRequest;

import java.util.Map;

class SurveyWebViewClient extends WebViewClient {
    final TRSurveyActivity activity;

    SurveyWebViewClient(TRSurveyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String logTag = "TRLogTag";
        Log.d(logTag, "WebView Start Load: " + url);
        if (this.activity.isSurveyUrl(url)) {
            // A pre-entry URL carries cp_identifier and entry_url as query parameters. The
            // identifier is kept on the activity and as a cookie, and the WebView is sent to the
            // entry URL instead.
            if (url.contains("sdk_pre_entry")) {
                Map<String, String> params = this.activity.parseQuery(url);
                String cpIdentifier = (String)params.get("cp_identifier");
                this.activity.cpIdentifier = cpIdentifier;
                CookieManager.getInstance().setCookie(url, "cp_identifier=" + cpIdentifier);
                String entryUrl = (String)params.get("entry_url");
                view.loadUrl(entryUrl);
                // Returning true cancels the pre-entry navigation, since loadUrl has already
                // started the replacement.
                return true;
            }

            if (url.contains("status_cb")) {
                this.activity.setProgressVisible(true);
            }

            // Any other survey URL ends tracking until the next pre-entry URL supplies a new
            // identifier.
            this.activity.cpIdentifier = null;
        } else if (this.activity.cpIdentifier != null) {
            // Pages outside the survey host are reported along with the current identifier.
            TrackUrlRequest request = new TrackUrlRequest(this.activity.cpIdentifier, url);
            AppStateManager.getInstance().enqueue(request);
        }

        // False lets the WebView load the URL itself.
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.d("TRLogTag", "Webview finished loading");
        this.activity.onUrlLoaded(url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Log.d("TRLogTag", "Webview failed to load: " + error.toString());
        // A failed load still counts as finished for the progress dialog, and the retry button is
        // shown so the user can reload.
        this.activity.onUrlLoaded(view.getUrl());
        this.activity.retryButton.setVisibility(android.view.View.VISIBLE);
    }
}
