/*
 * Builds a state object holding the ad ids, the options and the view's size and visible share, and
 * passes it to the page's setAdView.
 */
package com.ads.tracking;

import android.graphics.Rect;
import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Tells the tracking page where the ad's view is on screen and how much of it shows.
 */
class ViewTracker {
    private final View view;
    private final WebView webView;
    private final JSONObject settings;
    private final JSONObject options;

    ViewTracker(View view, WebView webView, JSONObject settings, JSONObject options) {
        this.view = view;
        this.webView = webView;
        this.settings = settings;
        this.options = options;
    }

    void start() throws Exception {
        JSONObject state = new JSONObject();
        state.put("ids", settings);
        state.put("options", options);
        // Without a view only the ids and options go out.
        if (view != null) {
            Rect visible = new Rect();
            boolean shown = view.getGlobalVisibleRect(visible);
            int area = view.getWidth() * view.getHeight();
            state.put("width", view.getWidth());
            state.put("height", view.getHeight());
            // Visible share: a 200 by 100 view with 200 by 50 on screen gives 10000 / 20000 = 0.5;
            // zero size or off screen gives 0.
            state.put("inView", area > 0 && shown ? (double) (visible.width() * visible.height()) / area : 0.0);
        }
        if (webView != null) {
            webView.loadUrl("javascript:setAdView(" + state + ")");
        }
    }
}
