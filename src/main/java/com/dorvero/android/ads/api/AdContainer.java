package com.dorvero.android.ads.api;

import java.util.HashMap;
import java.util.Map;

/**
 * The latest ad view of each ad spot, so another screen can show the ad that one screen cached.
 */
public final class AdContainer {

    private static final AdContainer instance = new AdContainer();

    private final Map<String, VmaxAdView> adViews = new HashMap<String, VmaxAdView>();

    public static AdContainer getInstance() {
        return instance;
    }

    public VmaxAdView getAdView(String adSpotId) {
        return adViews.get(adSpotId);
    }

    void put(String adSpotId, VmaxAdView adView) {
        adViews.put(adSpotId, adView);
    }
}
