/*
 * Runnable that holds a loaded Referral and, when run, passes it to the referral presenter's view
 * through onReferralLoaded; ReferralPresenter posts it on success.
 */
package welledor.android.com.welledor.presenter.action;

import welledor.android.com.welledor.model.Referral;

class NotifyReferralTask implements Runnable {
    final ReferralPresenter presenter;
    final Referral referral;

    NotifyReferralTask(ReferralPresenter presenter, Referral referral) {
        this.presenter = presenter;
        this.referral = referral;
    }

    public void run() {
        presenter.view.onReferralLoaded(referral);
    }
}
