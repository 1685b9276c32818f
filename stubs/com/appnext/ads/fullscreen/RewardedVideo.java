// Stand-in for the Appnext rewarded video ad (an ad service, not served): no ad is fetched or shown.
// loadAd reports the ad loaded on the main thread; showAd reports it opened, the video ended and the
// ad closed, so the app's reward flow runs to its end.
package com.appnext.ads.fullscreen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.appnext.core.callbacks.OnVideoEnded;

public class RewardedVideo {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnAdLoaded loaded;
    private OnAdOpened opened;
    private OnAdClosed closed;
    private OnVideoEnded ended;

    public RewardedVideo(Context context, String placementId) {
    }

    public void setOrientation(String orientation) {
    }

    public void setRewardsTransactionId(String id) {
    }

    public void setRewardsUserId(String id) {
    }

    public void setRewardsRewardTypeCurrency(String currency) {
    }

    public void setRewardsAmountRewarded(String amount) {
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
        loaded = callback;
    }

    public void setOnAdOpenedCallback(OnAdOpened callback) {
        opened = callback;
    }

    public void setOnAdClickedCallback(OnAdClicked callback) {
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        closed = callback;
    }

    public void setOnAdErrorCallback(OnAdError callback) {
    }

    public void setOnVideoEndedCallback(OnVideoEnded callback) {
        ended = callback;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loaded != null) {
                    loaded.adLoaded();
                }
            }
        });
    }

    public void showAd() {
        if (opened != null) {
            opened.adOpened();
        }
        if (ended != null) {
            ended.videoEnded();
        }
        if (closed != null) {
            closed.onAdClosed();
        }
    }
}
