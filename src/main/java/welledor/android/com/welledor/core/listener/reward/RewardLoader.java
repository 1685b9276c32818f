/*
 * Declares only a nested listener with five hooks. One hook delivers a RewardItem list, and the
 * other four each carry a String message for the error, redeem, claim-failure or expiry outcome.
 */
package welledor.android.com.welledor.core.listener.reward;

import java.util.List;

import welledor.android.com.welledor.model.RewardItem;

// Contract for loading rewards
public interface RewardLoader
{
    // Callback for reward loading events
    interface RewardListener
    {
        void onRewardsLoaded(List<RewardItem> rewards);
        void onRewardError(String message);
        void onRewardRedeemed(String message);
        void onRewardClaimFailed(String message);
        void onRewardExpired(String message);
    }
}
