package com.dorvero.android.ads.tracking;

import android.content.Context;

/**
 * Reports a click on an ad to the ad server's click tracker.
 */
public class ClickTracker {

    final Context context;

    public ClickTracker(Context context) {
        this.context = context;
    }

    static String buildQuery(String data, String domain) {
        return "data=" + data + "&domain=" + domain;
    }

    /**
     * @param data   what was clicked: the ad spot and the click URL
     * @param domain the domain the click leads to
     */
    public void trackClick(String data, String domain) {
        new ClickTrackThread(this, data, domain).start();
    }
}
