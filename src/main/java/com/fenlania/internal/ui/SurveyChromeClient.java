/*
 * Tells the survey activity that a page has loaded, passing the WebView's current URL, only when
 * progress reaches 100; all lower progress values are ignored.
 */
package com.fenlania.internal.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Treats a page as loaded once its progress reaches 100. */
class SurveyChromeClient extends WebChromeClient {
    final TRSurveyActivity activity;

    SurveyChromeClient(TRSurveyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            activity.onUrlLoaded(view.getUrl());
        }
    }
}
