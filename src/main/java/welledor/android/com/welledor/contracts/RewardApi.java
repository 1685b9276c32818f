/*
 * Declares reward access for a GoogleAuthSource: rewards are read as RewardItem lists, loaded
 * whole or by page and size through RewardCallback, and redeemed one RewardItem at a time.
 */
package welledor.android.com.welledor.contracts;

import java.util.List;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.ResponseStatus;
import welledor.android.com.welledor.model.RewardItem;

// Contract for reward loading and redemption
public interface RewardApi extends GoogleAuthSource
{
    List<RewardItem> getRewards();
    List<RewardItem> getRewardsFor(String type);

    interface RewardCallback
    {
        void onRewardResponse(ResponseStatus status);
        /**
         * Besides the response hook, every RewardCallback must also report a reward count as an
         * int.
         */
        int getRewardCount();
    }

    void loadRewards(RewardCallback callback);
    void loadRewardsPage(RewardCallback callback, int page, int size);
    void redeemReward(RewardItem item);
    String getRewardCode();
    boolean isRedeemed(String code);
    boolean isEligible(String id);
    String getRewardStatus(String id);
}
