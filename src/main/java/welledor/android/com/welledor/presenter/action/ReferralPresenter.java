/*
 * Fetches a referral synchronously from the user API and delivers either the referral or a generic
 * error to the view. execute calls getReferral directly rather than waiting for a callback. It
 * then wraps the outcome in a NotifyReferralTask or a NotifyReferralErrorTask and hands it to
 * poster, so the view is reached only through those tasks.
 */
package welledor.android.com.welledor.presenter.action;

import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.core.listener.user.ReferralLoader;
import welledor.android.com.welledor.task.BackgroundTask;
import welledor.android.com.welledor.contracts.UserApi;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.Referral;

public class ReferralPresenter extends BackgroundTask implements ReferralLoader {

    /**
     * Package-private so that NotifyReferralTask and NotifyReferralErrorTask, which are in the
     * same package, can read it when they run.
     */
    ReferralLoadListener view;
    private UserApi api;

    public ReferralPresenter(TaskExecutor executor,
                             MainThreadPoster poster,
                             ReferralLoadListener view,
                             GoogleAuthSource authSource) {
        super(executor, poster);
        this.view = view;
        // The cast throws ClassCastException unless the GoogleAuthSource also implements UserApi.
        this.api = (UserApi) authSource;
    }

    private void showReferral(Referral referral) {
        poster.post(new NotifyReferralTask(this, referral));
    }

    private void showError(String message) {
        poster.post(new NotifyReferralErrorTask(this, message));
    }

    @Override
    public void execute() {
        Referral referral = this.api.getReferral();
        if (referral != null) {
            showReferral(referral);
        } else {
            showError(ErrorMessages.GENERIC_ERROR);
        }
    }
}
