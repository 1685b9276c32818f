package com.dorvero.android.ads.common.data.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * The ads cached in this process, keyed by ad spot id.
 */
public final class AdCacheManager {

    private static final AdCacheManager instance = new AdCacheManager();

    private final Map<String, CachedAd> cachedAds = new HashMap<String, CachedAd>();

    public static AdCacheManager getInstance() {
        return instance;
    }

    public Map<String, CachedAd> getCachedAds() {
        return cachedAds;
    }
}
