/*
 * Runnable that passes a parsed reward list to RewardManager.deliverRewards when run.
 * RewardsRequest posts it to the main looper, so delivery happens on the main thread.
 */
package com.fenlania.internal.request;

import com.fenlania.internal.RewardManager;

import java.util.ArrayList;

class RewardsDelivery implements Runnable {

    RewardsDelivery(RewardsRequest rewardsRequest, ArrayList<RewardItem2> rewards) {
        this.owner = rewardsRequest;
        this.rewards = rewards;
    }

    final RewardsRequest owner;

    final ArrayList<RewardItem2> rewards;

    @Override
    public void run() {
        RewardManager.getInstance().deliverRewards(rewards);
    }
}
