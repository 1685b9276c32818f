/*
 * Entry point that returns a WebViewBridge for the activity. When construction throws
 * TrackingException, the error is reported rather than propagated and a DefaultTrackerFactory is
 * returned instead.
 */
package com.ads.tracking;

import android.app.Activity;

import com.ads.tracking.base.exception.ExceptionReporter;
import com.ads.tracking.base.exception.TrackingException;

public abstract class JsBridgeFactory {

    public static JsBridgeFactory create(Activity activity) {
        JsBridgeFactory factory;
        try {
            factory = new WebViewBridge(activity);
        } catch (TrackingException e) {
            ExceptionReporter.report(e);
            factory = new DefaultTrackerFactory();
        }
        return factory;
    }

    public abstract VideoAdListener getBridge(String name);
}
