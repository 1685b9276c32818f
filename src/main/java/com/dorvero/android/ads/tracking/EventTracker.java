package com.dorvero.android.ads.tracking;

import com.dorvero.android.ads.util.NetworkUtils;

import java.util.List;

/**
 * Fires tracking URLs (VAST events, impressions, clicks) with GET requests.
 */
public class EventTracker {

    public void fireUrls(List<String> urls) {
        for (String url : urls) {
            new HttpTaskFactory().new HttpRequestTask(0, url, null, null, NetworkUtils.buildHeaders(null), 0, null).execute();
        }
    }
}
