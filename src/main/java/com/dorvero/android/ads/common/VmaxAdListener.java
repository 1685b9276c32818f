package com.dorvero.android.ads.common;

import com.dorvero.android.ads.api.VmaxAdView;

/**
 * Life-cycle callbacks of a VmaxAdView, set with VmaxAdView.setAdListener.
 */
public abstract class VmaxAdListener {

    public abstract void adViewDidCacheAd(VmaxAdView adView);

    public abstract void adViewDidLoadAd(VmaxAdView adView);

    public abstract VmaxAdView didFailedToLoadAd(String message);

    public abstract VmaxAdView didFailedToCacheAd(String message);

    public abstract void didInteractWithAd(VmaxAdView adView);

    public abstract void willPresentAd(VmaxAdView adView);

    public abstract void willDismissAd(VmaxAdView adView);

    /**
     * @param completed whether the video was watched to its end
     */
    public abstract void onVideoView(boolean completed, int currentPosition, int duration);

    public abstract void onAdExpand();

    public abstract void onAdCollapsed();

    /**
     * The user chose to leave after a failed connection.
     */
    public void onConnectionFailure() {
    }
}
