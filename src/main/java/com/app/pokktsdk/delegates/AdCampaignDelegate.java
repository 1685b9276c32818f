/*
 * Callbacks an app implements to follow SDK init and each ad slot's caching, availability and
 * playback; vc is the slot's points. PokktCustomNetworkAdDelegate calls every method here except
 * onPokktInitialised.
 */
package com.app.pokktsdk.delegates;

import com.app.pokktsdk.AdConfig;

/**
 * The app's listener for the video ad calls of PokktManager.
 */
public interface AdCampaignDelegate {
    void onPokktInitialised(boolean isSuccess);

    void onAdCachingCompleted(AdConfig adConfig, float vc);

    void onAdCachingFailed(AdConfig adConfig, String message);

    void onAdAvailabilityStatus(AdConfig adConfig, boolean isAdAvailable);

    void onAdDisplayed(AdConfig adConfig);

    void onAdCompleted(AdConfig adConfig);

    void onAdSkipped(AdConfig adConfig);

    void onAdGratified(AdConfig adConfig, float vc);

    void onAdClosed(AdConfig adConfig, boolean backButtonPressed);
}
