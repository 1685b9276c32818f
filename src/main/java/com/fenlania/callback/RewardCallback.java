package com.fenlania.callback;

/** Told of each reward the server reports for a completed survey. */
public interface RewardCallback {
    void onReward(int points, String cpIdentifier);
}
