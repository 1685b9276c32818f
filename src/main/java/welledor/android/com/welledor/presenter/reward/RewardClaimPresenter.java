/*
 * Redeems one stored RewardItem synchronously and signals completion to a ClaimListener through
 * poster. execute calls api.redeemReward directly. If it returns normally, execute posts
 * ClaimDoneTask; if it throws, the exception is printed and ClaimFailedTask is posted. Both tasks
 * end at view.onClaimed.
 */
package welledor.android.com.welledor.presenter.reward;

import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.task.BackgroundTask;
import welledor.android.com.welledor.core.listener.reward.RewardClaimer;
import welledor.android.com.welledor.contracts.RewardApi;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.RewardItem;

public class RewardClaimPresenter extends BackgroundTask implements RewardClaimer {

    /**
     * Package-private because ClaimDoneTask and ClaimFailedTask read presenter.view.
     */
    ClaimListener view;
    private RewardApi api;
    private RewardItem reward;

    public RewardClaimPresenter(TaskExecutor executor,
                                MainThreadPoster poster,
                                ClaimListener view,
                                GoogleAuthSource authSource,
                                RewardItem reward) {
        super(executor, poster);
        this.view = view;
        this.api = (RewardApi) authSource;
        this.reward = reward;
    }

    private void notifyDone() {
        poster.post(new ClaimDoneTask(this));
    }

    private void notifyFailed(String message) {
        poster.post(new ClaimFailedTask(this));
    }

    @Override
    public void execute() {
        // Catching Exception also covers unchecked failures, so a redeemReward failure is posted
        // as ClaimFailedTask instead of propagating out of execute.
        try {
            api.redeemReward(reward);
            notifyDone();
        } catch (Exception e) {
            e.printStackTrace();
            notifyFailed(ErrorMessages.GENERIC_ERROR);
        }
    }
}
