/*
 * Loads reward data through api.loadRewards and, in onRewardResponse, picks one of three posted
 * tasks for a RedeemListener. A 200 response is read from the same data string in several ways:
 * getRewardStatus supplies the text shown, and isRedeemed chooses between the content path and the
 * fallback path. ShowContentTask reaches onRedeemSuccess, ShowFallbackTask reaches onRedeemFailed,
 * and ShowLoginTask reaches onRewardError.
 */
package welledor.android.com.welledor.presenter.reward;

import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.task.BackgroundTask;
import welledor.android.com.welledor.core.listener.reward.RewardRedeemer;
import welledor.android.com.welledor.contracts.RewardApi;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.ResponseStatus;

public class ContentPresenter extends BackgroundTask implements RewardRedeemer, RewardApi.RewardCallback {

    RedeemListener view;
    private RewardApi api;

    public ContentPresenter(TaskExecutor executor,
                            MainThreadPoster poster,
                            RedeemListener view,
                            GoogleAuthSource authSource) {
        super(executor, poster);
        this.view = view;
        this.api = (RewardApi) authSource;
    }

    private void showContent(String message) {
        poster.post(new ShowContentTask(this, message));
    }

    private void showLogin(String message) {
        poster.post(new ShowLoginTask(this, message));
    }

    private void showFallback(String message) {
        poster.post(new ShowFallbackTask(this, message));
    }

    @Override
    public void execute() {
        this.api.loadRewards(this);
    }

    @Override
    public void onRewardResponse(ResponseStatus response) {
        if (response != null) {
            if (response.getStatus() == 200) {
                String data = api.getRewardStatus(response.getData());
                // Only isRedeemed changes the outcome; whether isEligible is true or false, the
                // same status text goes to showFallback.
                if (api.isRedeemed(response.getData())) {
                    showContent(data);
                } else if (api.isEligible(response.getData())) {
                    showFallback(data);
                } else {
                    showFallback(data);
                }
            } else if (response.getStatus() == 401) {
                showLogin(response.getMessage());
            } else {
                showFallback(response.getMessage());
            }
        } else {
            showFallback(ErrorMessages.GENERIC_ERROR);
        }
    }

    @Override
    public int getRewardCount() {
        // Always returns 0 here, unlike RewardPresenter, whose count is its page number.
        return 0;
    }
}
