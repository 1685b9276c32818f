package welledor.android.com.welledor.core.listener.reward;

// Contract for reward redemption operations
public interface RewardRedeemer
{
    // Listener for reward redemption results
    interface RedeemListener
    {
        /**
         * Errors and failed redemptions arrive through separate methods, and both carry a message.
         */
        void onRewardError(String message);
        void onRedeemSuccess(String message);
        void onRedeemFailed(String message);
    }
}
