package welledor.android.com.welledor.core.listener.reward;

// Contract for reward claim operations
public interface RewardClaimer
{
    // Listener for claim completion
    interface ClaimListener
    {
        /**
         * Only success is reported here; a failed claim has no callback.
         */
        void onClaimed();
    }
}
