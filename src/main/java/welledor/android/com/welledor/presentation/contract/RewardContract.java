package welledor.android.com.welledor.presentation.contract;

import java.util.List;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.RewardItem;
import welledor.android.com.welledor.presentation.ui.ProgressView;

/**
 * onRewardResult has the same signature as FormItemContract.onFormResult, a success flag plus an
 * int request code.
 */
public interface RewardContract {

    interface RewardView extends ProgressView {

        void showRewards(List<RewardItem> items);

        void showTitle(String title);

        void showDescription(String description);

        void showImage(String image);

        /**
         * Cost and points arrive as strings, not numbers.
         */
        void showCost(String cost);

        void showPoints(String points);

        /**
         * This empty state is a separate call from showRewards.
         */
        void showEmpty();

        void showMessage(String message);

        void showError(String error);

        void showLoading();

        void hideLoading();

        void showException(Exception e);
    }

    /**
     * Attach the rewards view and Google auth source
     */
    void attachView(GoogleAuthSource authSource);

    /**
     * Detach the rewards view
     */
    void detachView();

    /**
     * Load the rewards
     */
    void loadRewards();

    /**
     * Refresh the rewards
     */
    void refreshRewards();

    /**
     * Set the loading
     */
    void setLoading(boolean l);

    /**
     * Redeem reward
     */
    void redeemReward(RewardItem item);

    /**
     * Handle a reward result
     */
    void onRewardResult(boolean success, int request);
}
