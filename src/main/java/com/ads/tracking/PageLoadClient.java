/*
 * Starts view tracking on the first page-finished event. It marks the tracker initialized, builds
 * a ViewTracker from the tracker's view, WebView, settings and options, starts it and calls
 * onPageLoaded. Later page loads do nothing.
 */
package com.ads.tracking;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ads.tracking.base.exception.ExceptionReporter;

/**
 * Starts view tracking once the tracker's page has finished loading.
 */
class PageLoadClient extends WebViewClient {

    final BaseTracker bridge;

    PageLoadClient(BaseTracker tracker) {
        super();
        bridge = tracker;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!((BaseTracker) this.bridge).initialized) {
            // The flag is set before the work, so a step that throws is reported and not retried
            // on the next page load.
            try {
                ((BaseTracker) this.bridge).initialized = true;
                ((BaseTracker) this.bridge).viewTracker = new ViewTracker((View) ((BaseTracker) this.bridge).viewRef.get(), ((BaseTracker) this.bridge).webView, ((BaseTracker) this.bridge).settings, ((BaseTracker) this.bridge).options);
                ((BaseTracker) this.bridge).viewTracker.start();
                ((BaseTracker) this.bridge).onPageLoaded();
            } catch (Exception e) {
                ExceptionReporter.report(e);
            }
        }
    }
}
