/*
 * Asks the service to serialize the given form and reports the outcome to the listener. Only the
 * string "Success", compared case-insensitively, counts as success and is forwarded in a
 * PostSuccess. Any other string, or null, becomes a PostDenied carrying the generic error, and the
 * service's own text is dropped.
 */
package welledor.android.com.welledor.form.fetch;

import welledor.android.com.welledor.contracts.FormApi;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.form.ValidationCallbacks;
import welledor.android.com.welledor.task.BackgroundTask;
import welledor.android.com.welledor.model.FormItem;
import welledor.android.com.welledor.util.ErrorMessages;

public class FormSaveTask extends BackgroundTask implements ValidationCallbacks {

    private FormApi service;
    private FormItem form;
    ValidationCallbacks.Listener listener;

    public FormSaveTask(TaskExecutor taskExecutor,
                        MainThreadPoster poster,
                        ValidationCallbacks.Listener listener,
                        GoogleAuthSource authSource,
                        FormItem item) {
        super(taskExecutor, poster);
        this.listener = listener;
        // The auth source must also implement FormApi, or this cast throws when the task is built.
        this.service = (FormApi) authSource;
        this.form = item;
    }

    private void postSuccess(String message) {
        poster.post(new PostSuccess(this, message));
    }

    private void postError(String message) {
        poster.post(new PostDenied(this, message));
    }

    @Override
    public void execute() {
        String message = service.serializeForm(form);
        if (message != null && message.equalsIgnoreCase("Success")) {
            postSuccess(message);
        } else {
            postError(ErrorMessages.GENERIC_ERROR);
        }
    }
}
