/*
 * Runnable posted by RewardPresenter.showLimit for status 1007; when run, it passes the message to
 * the view's onRewardExpired.
 */
package welledor.android.com.welledor.presenter.reward;

class ShowLimitTask implements Runnable {
    final RewardPresenter presenter;
    final String message;

    ShowLimitTask(RewardPresenter presenter, String message) {
        this.presenter = presenter;
        this.message = message;
    }

    public void run() {
        presenter.view.onRewardExpired(message);
    }
}
