/*
 * Sends a verification request for the given URL through the service and handles the reply in
 * onVerificationResponse, since the task passes itself as the callback. A 200 reply that passes
 * isVerified goes out in a PostSuccess with VERIFICATION_SUCCESS. A 200 reply that fails goes out
 * in a PostFailure with the generic error. A 401 reply goes out in a PostUnauthorized. Any other
 * code goes out in a PostFailure with the server's message.
 */
package welledor.android.com.welledor.form.submit;

import welledor.android.com.welledor.contracts.VerificationApi;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.callback.StringCallbacks;
import welledor.android.com.welledor.task.BackgroundTask;
import welledor.android.com.welledor.model.ResponseStatus;
import welledor.android.com.welledor.util.ErrorMessages;

public class FormSubmitTask extends BackgroundTask implements StringCallbacks, VerificationApi.VerificationCallback {

    private String url;
    private VerificationApi service;
    StringCallbacks.Listener listener;

    public FormSubmitTask(TaskExecutor taskExecutor, MainThreadPoster mainThreadPoster, StringCallbacks.Listener listener, GoogleAuthSource authSource, String url) {
        super(taskExecutor, mainThreadPoster);
        this.listener = listener;
        // The auth source must also implement VerificationApi, or this cast throws when the task
        // is built.
        this.service = (VerificationApi) authSource;
        this.url = url;
    }

    private void postSuccess(String message) {
        poster.post(new PostSuccess(this, message));
    }

    private void postUnauthorized(String message) {
        poster.post(new PostUnauthorized(this, message));
    }

    private void postFailure(String message) {
        poster.post(new PostFailure(this, message));
    }

    @Override
    public void execute() {
        service.sendVerification(this, url);
    }

    @Override
    public void onVerificationResponse(ResponseStatus status) {
        // A null status falls through every branch, so no Runnable is posted and the listener is
        // never told.
        if (status != null) {
            if (status.getStatus() == 200) {
                if (service.isVerified(status.getData())) {
                    postSuccess(ErrorMessages.VERIFICATION_SUCCESS);
                } else {
                    postFailure(ErrorMessages.GENERIC_ERROR);
                }
            } else if (status.getStatus() == 401) {
                postUnauthorized(status.getMessage());
            } else {
                postFailure(status.getMessage());
            }
        }
    }

}
