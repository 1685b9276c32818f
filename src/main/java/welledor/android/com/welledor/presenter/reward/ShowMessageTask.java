/*
 * Runnable posted by RewardPresenter.showMessage on status 401; when run, it passes the message to
 * the view's onRewardError.
 */
package welledor.android.com.welledor.presenter.reward;

class ShowMessageTask implements Runnable {
    final RewardPresenter presenter;
    final String message;

    ShowMessageTask(RewardPresenter presenter, String message) {
        this.presenter = presenter;
        this.message = message;
    }

    public void run() {
        presenter.view.onRewardError(message);
    }
}
