/*
 * Callbacks a partner adapter makes to report its ad's loading, display, expansion, clicks,
 * failures and video progress back to the SDK.
 */
package com.dorvero.android.ads.mediation.partners;

import android.view.View;

/**
 * Partner adapters report their ad's life cycle here.
 */
public interface VmaxCustomAdListener {

    void onAdClicked();

    void onAdCollapsed();

    void onAdDismissed();

    void onAdExpand();

    void onAdFailed(int errorCode);

    void onAdLoaded();

    void onAdLoaded(View view);

    void onAdShown();

    void onLeaveApplication();

    void onVideoView(boolean completed, int duration, int position);
}
