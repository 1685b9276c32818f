/*
 * Each reported reward reaches the callback in list order as points and identifier; with no
 * callback set, the rewards are dropped, not kept.
 */
package com.fenlania.internal;

import com.fenlania.callback.RewardCallback;
import com.fenlania.internal.request.RewardItem2;

import java.util.ArrayList;

/** Hands the rewards the server reports to the app's reward callback. */
public class RewardManager {
    private static final RewardManager instance = new RewardManager();
    public RewardCallback listener;

    public static RewardManager getInstance() {
        return instance;
    }

    public void deliverRewards(ArrayList<RewardItem2> rewards) {
        if (listener != null) {
            for (RewardItem2 reward : rewards) {
                listener.onReward(reward.vcReward, reward.cpIdentifier);
            }
        }
    }
}
