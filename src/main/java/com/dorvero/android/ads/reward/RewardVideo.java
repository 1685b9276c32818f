/*
 * Holds what one rewarded video needs besides the ad itself. The wallet element to credit is fixed
 * at construction, while the delegate and custom data stay settable and are null until set.
 */
package com.dorvero.android.ads.reward;

import android.content.Context;

import com.dorvero.android.ads.wallet.WalletElement;

import java.util.HashMap;

/**
 * A rewarded video: the wallet element it credits, its delegate, and the custom data sent with
 * its conversion.
 */
public class RewardVideo {

    private final WalletElement walletElement;
    private RewardVideoDelegate delegate;
    /**
     * Stored by reference, so changes the caller makes to the map after setCustomData are seen
     * through getCustomData.
     */
    private HashMap<String, String> customData;

    public RewardVideo(Context context, WalletElement walletElement) {
        this.walletElement = walletElement;
    }

    public void setCustomData(HashMap<String, String> customData) {
        this.customData = customData;
    }

    public HashMap<String, String> getCustomData() {
        return customData;
    }

    public void setDelegate(RewardVideoDelegate delegate) {
        this.delegate = delegate;
    }

    public RewardVideoDelegate getDelegate() {
        return delegate;
    }

    public WalletElement getWalletElement() {
        return walletElement;
    }
}
