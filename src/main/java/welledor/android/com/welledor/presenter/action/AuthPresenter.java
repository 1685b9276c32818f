/*
 * Fetches a count for the referral listener, either straight from the model or through an
 * asynchronous load that answers in onCountResponse. Each outcome is wrapped in one of three task
 * classes and handed to the poster, so the listener is called where the poster runs the task, not
 * inside execute or the callback. The remember flag, fixed at construction, picks the path.
 */
package welledor.android.com.welledor.presenter.action;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.contracts.CountApi;
import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.model.ResponseStatus;
import welledor.android.com.welledor.task.BackgroundTask;
import welledor.android.com.welledor.core.listener.user.ReferralSubmitter;

public class AuthPresenter extends BackgroundTask implements ReferralSubmitter,
        CountApi.CountCallback {
    /**
     * Package-private so AuthCodeTask, AuthErrorTask and AuthMessageTask can call it when they
     * run.
     */
    ReferralSubmitter.ReferralSubmitListener listener;
    private CountApi model;
    private boolean remember;

    public AuthPresenter(TaskExecutor executor, MainThreadPoster poster,
                         ReferralSubmitter.ReferralSubmitListener listener, GoogleAuthSource src, boolean remember) {
        super(executor, poster);
        this.listener = listener;
        // src must also implement CountApi, or this cast throws ClassCastException at
        // construction.
        this.model = (CountApi) src;
        this.remember = remember;
    }

    private void postError(String msg) {
        poster.post(new AuthErrorTask(this, msg));
    }

    private void postWarning(String msg) {
        poster.post(new AuthMessageTask(this, msg));
    }

    private void postCode(int code) {
        poster.post(new AuthCodeTask(this, code));
    }

    @Override
    public void execute() {
        // With remember set, the count comes back later through onCountResponse; otherwise
        // getCount is read now and posted at once.
        if (remember) {
            model.loadCount(this);
        } else {
            postCode(model.getCount());
        }
    }

    @Override
    public void onCountResponse(ResponseStatus item) {
        if (item != null) {
            if (item.getStatus() == 200) {
                postCode(model.getCount());
            } else {
                // 401 maps to onReferralMessage. Other statuses reach onReferralRejected with the
                // server message.
                if (item.getStatus() == 401) {
                    postError(item.getMessage());
                } else {
                    postWarning(item.getMessage());
                }
            }


        } else {
            // A null response gets DEFAULT_ERROR on the same onReferralRejected path as the
            // unhandled statuses.
            postWarning(ErrorMessages.DEFAULT_ERROR);
        }
    }
}
