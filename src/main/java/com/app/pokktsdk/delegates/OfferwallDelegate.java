package com.app.pokktsdk.delegates;

import android.content.Context;

/**
 * The offerwall's listener: the app's context (activity or application) implements it.
 */
public interface OfferwallDelegate {
    void earnedCoins(int coins, String transactionIds);

    void requestFailed(String message);

    void onOfferwallCampaignCheck(Context context, boolean isAvailable);
}
