/*
 * Runnable posted by RewardPresenter.showNoData for an empty local list or status 204; when run,
 * it calls the view's onRewardClaimFailed.
 */
package welledor.android.com.welledor.presenter.reward;

class ShowNoDataTask implements Runnable {
    final RewardPresenter presenter;
    final String message;

    ShowNoDataTask(RewardPresenter presenter, String message) {
        this.presenter = presenter;
        this.message = message;
    }

    public void run() {
        presenter.view.onRewardClaimFailed(message);
    }
}
