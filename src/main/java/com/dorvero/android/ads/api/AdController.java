package com.dorvero.android.ads.api;

import android.app.Activity;

import com.dorvero.android.ads.common.vast.model.VastParseResult;
import com.dorvero.android.ads.tracking.ClickTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Ties an ad view to the screen that shows its ad: the mediation impression URLs to send when the
 * ad shows, the full-screen activity, and the user's choices in its close dialog.
 */
public class AdController {

    private final VmaxAdView adView;
    /** Mediation impression URLs keyed "0".."n". */
    Map<String, String> mediationImpUrls = new HashMap<String, String>();
    private Activity activity;
    private boolean interrupted;

    AdController(VmaxAdView adView) {
        this.adView = adView;
    }

    /**
     * The controller of the ad spot's ad view, or null when the spot has none.
     */
    public static AdController forAdSpot(String adSpotId) {
        VmaxAdView adView = AdContainer.getInstance().getAdView(adSpotId);
        return adView != null ? adView.adController : null;
    }

    /**
     * The full-screen activity now showing the ad.
     */
    public void attach(Activity activity) {
        this.activity = activity;
        interrupted = false;
    }

    /**
     * Closes the screen showing the ad.
     */
    public void destroyView() {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        activity = null;
    }

    /**
     * The user confirmed closing the video before its end: its close event fires, no reward.
     */
    public void handleDialogConfirm(Object adData) {
        if (adData instanceof VastParseResult) {
            ((VastParseResult) adData).trackEvent("close");
        }
        handleDialogCancel();
    }

    /**
     * The dialog was cancelled and the screen closes: the video counts as interrupted, once.
     */
    public void handleDialogCancel() {
        if (interrupted) {
            return;
        }
        interrupted = true;
        adView.vmax_onVideoView(false, 0, 0);
    }

    /**
     * The video played to its end.
     */
    public void handleCompletion(int position, int duration) {
        interrupted = true;
        adView.vmax_onVideoView(true, position, duration);
    }

    /**
     * The screen is gone: the ad is dismissed.
     */
    public void handleClosed() {
        activity = null;
        adView.resetAd(false);
        adView.willDismissAd();
    }

    /**
     * The user clicked the ad, which leads to url: the app hears of it and the click is tracked.
     */
    public void handleClick(String url) {
        if (adView.adListener != null) {
            adView.adListener.didInteractWithAd(adView);
        }
        new ClickTracker(adView.sContext).trackClick(adView.adSpotId + " " + url, android.net.Uri.parse(url).getHost());
    }

    /** Whether the full-screen ad shows in a frame. */
    public boolean isFrameAd() {
        return adView.isFrameAd();
    }

    public VastParseResult getVastAd() {
        return adView.adRequest != null && adView.adRequest.ad instanceof VastParseResult ? (VastParseResult) adView.adRequest.ad : null;
    }

    public String getVideoPath() {
        return adView.cachedVideoPath;
    }
}
