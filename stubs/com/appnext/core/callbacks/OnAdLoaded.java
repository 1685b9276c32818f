// Stand-in for the Appnext ad SDK's callback (not served): see com.appnext.ads.fullscreen.RewardedVideo.
package com.appnext.core.callbacks;

public interface OnAdLoaded {
    void adLoaded();
}
