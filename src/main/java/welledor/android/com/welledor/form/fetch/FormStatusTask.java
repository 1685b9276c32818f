/*
 * Sends a JSON payload through the service and handles the reply in onFormResponse, since the task
 * passes itself as the callback. A 200 reply is split by isFormValid: valid goes out in
 * PostPending, invalid in PostWarning, both carrying the text from getFormValue. A 401 reply goes
 * out in PostStatus. Any other code, or a null status, goes out in PostRetry.
 */
package welledor.android.com.welledor.form.fetch;

import org.json.JSONObject;

import welledor.android.com.welledor.contracts.FormApi;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.form.FieldCallbacks;
import welledor.android.com.welledor.task.BackgroundTask;
import welledor.android.com.welledor.model.ResponseStatus;
import welledor.android.com.welledor.util.ErrorMessages;

public class FormStatusTask extends BackgroundTask implements FieldCallbacks, FormApi.FormCallback {

    private FormApi service;
    private JSONObject payload;
    FieldCallbacks.Listener listener;

    public FormStatusTask(TaskExecutor taskExecutor, MainThreadPoster poster,
                          FieldCallbacks.Listener listener, GoogleAuthSource authSource, JSONObject submission) {
        super(taskExecutor, poster);
        this.listener = listener;
        this.service = (FormApi) authSource;
        this.payload = submission;
    }

    private void postAccepted(String message) {
        poster.post(new PostPending(this, message));
    }

    private void postRejected(String message) {
        poster.post(new PostWarning(this, message));
    }

    private void postUnauthorized(String message) {
        poster.post(new PostStatus(this, message));
    }

    private void postFailure(String message) {
        poster.post(new PostRetry(this, message));
    }

    @Override
    public void execute() {
        service.submitForm(payload, this);
    }

    @Override
    public void onFormResponse(ResponseStatus status) {
        if (status != null) {
            if (status.getStatus() == 200) {
                // Validity and message are both read from the same reply data, so the posted text
                // matches the branch chosen.
                boolean valid = service.isFormValid(status.getData());
                String message = service.getFormValue(status.getData());
                if (valid) {
                    postAccepted(message);
                } else {
                    postRejected(message);
                }
            } else if (status.getStatus() == 401) {
                postUnauthorized(status.getMessage());
            } else {
                postFailure(status.getMessage());
            }
        } else {
            postFailure(ErrorMessages.GENERIC_ERROR);
        }
    }

    @Override
    public int getCount() {
        // This task always reports a count of 0 to the service, unlike FormLoadTask, which reports
        // its page.
        return 0;
    }
}
