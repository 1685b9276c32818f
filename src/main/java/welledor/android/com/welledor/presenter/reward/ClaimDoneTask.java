/*
 * Runnable posted after redeemReward returns normally; when run, it calls onClaimed on the claim
 * presenter's view.
 */
package welledor.android.com.welledor.presenter.reward;

class ClaimDoneTask implements Runnable {
    final RewardClaimPresenter presenter;

    ClaimDoneTask(RewardClaimPresenter presenter) {
        this.presenter = presenter;
    }

    public void run() {
        presenter.view.onClaimed();
    }
}
