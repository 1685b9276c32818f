package com.ads.tracking.base.exception;

import android.util.Log;

/**
 * Logs an exception that the tracking code catches instead of throwing into the app.
 */
public class ExceptionReporter {
    public static void report(Exception e) {
        Log.w("AdsTracking", "Caught exception in tracking code", e);
    }
}
