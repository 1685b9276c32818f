package com.dorvero.android.ads.mediation.partners;

import android.content.Context;

import java.util.Map;

/**
 * A mediation partner's adapter. VmaxAdView creates it by the partner's ad key, the class name in
 * this package.
 */
public abstract class VmaxCustomAd {

    /**
     * @param localExtras  targeting and the ad view, reward video and reward amount
     * @param serverParams the partner's ids from the ad server
     */
    public abstract void loadAd(Context context, VmaxCustomAdListener listener, Map<String, Object> localExtras, Map<String, Object> serverParams);

    public abstract void showAd();

    public abstract void onInvalidate();

    /**
     * Releases the partner's ad.
     */
    public void destroyView() {
        onInvalidate();
    }
}
