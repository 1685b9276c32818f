// Stand-in for the InMobi SDK's interstitial (see InMobiSdk): it loads once the SDK has an account
// id, then shows, rewards and closes.
package com.inmobi.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.sdk.InMobiSdk;

import java.util.HashMap;
import java.util.Map;

public class InMobiInterstitial {

    public interface InterstitialAdListener2 {
        void onAdRewardActionCompleted(InMobiInterstitial ad, Map<Object, Object> rewards);

        void onAdDisplayFailed(InMobiInterstitial ad);

        void onAdWillDisplay(InMobiInterstitial ad);

        void onAdReceived(InMobiInterstitial ad);

        void onAdDisplayed(InMobiInterstitial ad);

        void onAdDismissed(InMobiInterstitial ad);

        void onAdInteraction(InMobiInterstitial ad, Map<Object, Object> params);

        void onAdLoadSucceeded(InMobiInterstitial ad);

        void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status);

        void onUserLeftApplication(InMobiInterstitial ad);
    }

    private final InterstitialAdListener2 listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> extras = new HashMap<String, String>();
    private boolean ready;

    /**
     * The activity and placement id are ignored here, while the InMobi SDK requests an ad for that
     * placement over the network.
     */
    public InMobiInterstitial(Activity activity, long placementId, InterstitialAdListener2 listener) {
        this.listener = listener;
    }

    public void setExtras(Map<String, String> values) {
        extras.putAll(values);
    }

    public void load() {
        main.post(new Runnable() {
            @Override
            public void run() {
                // A load fails here only when InMobiSdk.init has not been given a non-empty
                // account id; no request is made, so there are no fill or network failures.
                if (!InMobiSdk.isInitialised()) {
                    listener.onAdLoadFailed(InMobiInterstitial.this, new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.REQUEST_INVALID, "SDK not initialised"));
                    return;
                }
                listener.onAdReceived(InMobiInterstitial.this);
                ready = true;
                listener.onAdLoadSucceeded(InMobiInterstitial.this);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Shows the ad to its end: the reward action completes, then the ad closes. */
    public void show() {
        ready = false;
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdWillDisplay(InMobiInterstitial.this);
                listener.onAdDisplayed(InMobiInterstitial.this);
                listener.onAdRewardActionCompleted(InMobiInterstitial.this, new HashMap<Object, Object>());
                listener.onAdDismissed(InMobiInterstitial.this);
            }
        });
    }
}
