/*
 * Loads reward items either through a paged remote call or from the API's local list, and reports
 * them to a RewardListener through posted tasks. With useRemote true, execute calls
 * loadRewardsPage with page and the constant 10, and the answer arrives through onRewardResponse.
 * With useRemote false, execute reads getRewards at once and posts the result immediately. Each
 * show helper wraps its value in its own task, and those tasks read view when poster runs them.
 */
package welledor.android.com.welledor.presenter.reward;

import java.util.List;

import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.task.BackgroundTask;
import welledor.android.com.welledor.core.listener.reward.RewardLoader;
import welledor.android.com.welledor.contracts.RewardApi;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.ResponseStatus;
import welledor.android.com.welledor.model.RewardItem;

public class RewardPresenter extends BackgroundTask implements RewardLoader, RewardApi.RewardCallback {

    /**
     * Package-private so the reward tasks in this package can reach the view.
     */
    RewardListener view;
    /**
     * Set to 1 by the five-argument constructor; getRewardCount returns it unchanged.
     */
    int page;
    private RewardApi api;
    boolean useRemote = false;

    public RewardPresenter(TaskExecutor executor,
                           MainThreadPoster poster,
                           RewardListener view,
                           GoogleAuthSource authSource,
                           boolean useRemote) {
        super(executor, poster);
        this.view = view;
        this.api = (RewardApi) authSource;
        this.useRemote = useRemote;
        this.page = 1;
    }

    public RewardPresenter(TaskExecutor executor,
                           MainThreadPoster poster,
                           RewardListener view,
                           GoogleAuthSource authSource,
                           boolean useRemote,
                           int page) {
        super(executor, poster);
        this.view = view;
        this.api = (RewardApi) authSource;
        this.useRemote = useRemote;
        this.page = page;
    }

    private void showRewards(List<RewardItem> rewardItems) {
        poster.post(new ShowRewardsTask(this, rewardItems));
    }

    private void showMessage(String message) {
        poster.post(new ShowMessageTask(this, message));
    }

    private void showNoData(String message) {
        poster.post(new ShowNoDataTask(this, message));
    }

    private void showError(String message) {
        poster.post(new ShowErrorTask(this, message));
    }

    private void showLimit(String message) {
        poster.post(new ShowLimitTask(this, message));
    }

    @Override
    public void execute() {

        if (useRemote) {
            // page is passed exactly as stored, and the six-argument constructor accepts any int.
            this.api.loadRewardsPage(this, page, 10);
        } else {

            List<RewardItem> rewards = api.getRewards();
            // A null or empty local list posts ShowNoDataTask with "No Data" instead of posting an
            // empty ShowRewardsTask.
            if (rewards != null && !rewards.isEmpty()) {
                showRewards(rewards);
            } else {
                showNoData("No Data");
            }
        }
    }

    @Override
    public void onRewardResponse(ResponseStatus response) {
        if (response != null) {
            // A 200 response parses the data with getRewardsFor and posts the list. A 401 response
            // posts ShowMessageTask, 204 posts ShowNoDataTask, and 1007 posts ShowLimitTask. Any
            // other status, or a null response, posts ShowErrorTask.
            if (response.getStatus() == 200) {
                List<RewardItem> rewards = api.getRewardsFor(response.getData());
                // Unlike the local path, the list from getRewardsFor is posted without a null or
                // empty check.
                showRewards(rewards);
            } else if (response.getStatus() == 401) {
                showMessage(response.getMessage());
            } else if (response.getStatus() == 204) {
                showNoData(response.getMessage());
            }  else if (response.getStatus() == 1007) {
                showLimit(response.getMessage());
            } else {
                showError(response.getMessage());
            }
        } else {
            showError(ErrorMessages.GENERIC_ERROR);
        }
    }

    @Override
    public int getRewardCount() {
        return page;
    }
}
