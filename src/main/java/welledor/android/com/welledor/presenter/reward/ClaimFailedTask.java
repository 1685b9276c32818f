/*
 * Runnable posted when redeemReward throws; when run, it calls the view's onClaimed and carries no
 * message.
 */
package welledor.android.com.welledor.presenter.reward;

class ClaimFailedTask implements Runnable {
    final RewardClaimPresenter presenter;

    ClaimFailedTask(RewardClaimPresenter presenter) {
        this.presenter = presenter;
    }

    public void run() {
        presenter.view.onClaimed();
    }
}
