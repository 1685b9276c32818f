/*
 * A full-screen frame, hidden at first, that holds one lazily created WebView with JavaScript on
 * and the bridge exposed to page scripts as "Overlay". loadStart loads the host's widget page,
 * loadContent swaps in HTML with the host as base URL, and deliver pushes host replies into the
 * page through a javascript: URL. setVisible changes visibility and tells the listener the widget
 * installed.
 */
package com.b.f;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.b.b.WidgetPosition;
import com.b.j.ViewEvents;

import java.util.Locale;

import org.json.JSONObject;

/** The panel that shows the host's web content over the activity, hidden until shown. */
public class OverlayPanel extends FrameLayout {
    private final FloatingWidget widget;
    private final JsBridge bridge;
    private WebView webView;
    private ViewEvents.VisibilityListener visibilityListener;

    OverlayPanel(Activity activity, FloatingWidget widget, JsBridge bridge) {
        super(activity);
        this.widget = widget;
        this.bridge = bridge;
        setVisibility(GONE);
    }

    public WebView getWebView() {
        return webView;
    }

    void setVisibilityListener(ViewEvents.VisibilityListener listener) {
        visibilityListener = listener;
    }

    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(visible);
        }
    }

    public WidgetPosition getPosition() {
        return widget.params.position;
    }

    public String getVersion() {
        return "2";
    }

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** Loads the host's widget page, whose script calls the bridge. */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    void loadStart() {
        // The WebView is created once and reused, so later refreshes only reload the URL.
        if (webView == null) {
            webView = new WebView(getContext());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            webView.addJavascriptInterface(bridge, "Overlay");
            addView(webView);
        }
        webView.loadUrl(FloatingWidget.host + "/v2/widget?api_key=" + FloatingWidget.appId);
    }

    void loadContent(String html) {
        // The host as base URL lets relative links and scripts in the HTML resolve against the
        // host.
        webView.loadDataWithBaseURL(FloatingWidget.host, html, "text/html", "utf-8", null);
    }

    /** Hands a host reply to the web content's onApiResponse(url, status, body). */
    public void deliver(String url, int status, String body) {
        if (webView != null) {
            // JSONObject.quote makes url and body JavaScript string literals; e.g. "u", 200,
            // {"a":1} becomes onApiResponse("u",200,"{\"a\":1}"), and the && guard skips the call
            // when the page defines no such function.
            webView.loadUrl("javascript:window.onApiResponse&&onApiResponse(" + JSONObject.quote(url) + "," + status + "," + JSONObject.quote(body) + ")");
        }
    }
}
