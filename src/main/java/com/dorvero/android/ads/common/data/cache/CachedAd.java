package com.dorvero.android.ads.common.data.cache;

/**
 * A cached ad with its companion (end card): markup to show, or a URL to load.
 */
public class CachedAd {

    protected String companionData;
    protected String companionUrl;

    public String getCompanionData() {
        return companionData;
    }

    public String getCompanionUrl() {
        return companionUrl;
    }
}
