/*
 * Runnable posted by RewardPresenter.showError; when run, it passes the stored message to the
 * view's onRewardRedeemed.
 */
package welledor.android.com.welledor.presenter.reward;

class ShowErrorTask implements Runnable {
    final RewardPresenter presenter;
    final String message;

    ShowErrorTask(RewardPresenter presenter, String message) {
        this.presenter = presenter;
        this.message = message;
    }

    public void run() {
        presenter.view.onRewardRedeemed(message);
    }
}
