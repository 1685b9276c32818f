package com.dorvero.android.ads.common.vast.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A cached VAST ad: the companion of the cached ad plus the VAST tracking URLs by event.
 */
public class CachedAd extends com.dorvero.android.ads.common.data.cache.CachedAd {

    protected final Map<String, List<String>> trackingUrls = new HashMap<String, List<String>>();

    public List<String> getTrackingUrls(String event) {
        List<String> urls = trackingUrls.get(event);
        return urls != null ? urls : new ArrayList<String>();
    }
}
