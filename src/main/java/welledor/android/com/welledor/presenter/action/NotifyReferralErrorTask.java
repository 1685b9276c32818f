/*
 * Runnable that hands a stored message to the referral presenter's view through onReferralFailed
 * when run; ReferralPresenter posts it.
 */
package welledor.android.com.welledor.presenter.action;

class NotifyReferralErrorTask implements Runnable {
    final ReferralPresenter presenter;
    final String message;

    NotifyReferralErrorTask(ReferralPresenter presenter, String message) {
        this.presenter = presenter;
        this.message = message;
    }

    public void run() {
        presenter.view.onReferralFailed(message);
    }
}
