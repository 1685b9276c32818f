/*
 * Reads the form the service currently holds and hands it to the listener through the poster. A
 * non-null form goes out in a PostItem. A null form goes out as a PostItemFailure carrying the
 * generic error message. The auth source is cast to FormApi, so the object passed in must
 * implement both types.
 */
package welledor.android.com.welledor.form.fetch;

import welledor.android.com.welledor.contracts.FormApi;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.form.FormItemCallbacks;
import welledor.android.com.welledor.task.BackgroundTask;
import welledor.android.com.welledor.model.FormItem;
import welledor.android.com.welledor.util.ErrorMessages;

public class FormItemLoadTask extends BackgroundTask implements FormItemCallbacks {

    private FormApi service;
    FormItemCallbacks.Listener listener;

    public FormItemLoadTask(TaskExecutor taskExecutor,
                            MainThreadPoster poster,
                            FormItemCallbacks.Listener listener,
                            GoogleAuthSource authSource) {
        super(taskExecutor, poster);
        this.listener = listener;
        // The cast throws ClassCastException when the task is built if authSource does not also
        // implement FormApi.
        this.service = (FormApi) authSource;
    }

    private void postItem(FormItem item) {
        poster.post(new PostItem(this, item));
    }

    private void postMessage(String message) {
        poster.post(new PostItemFailure(this, message));
    }

    @Override
    public void execute() {
        FormItem model = service.getCurrentForm();
        // The service signals failure only through null here, so there is no message from it to
        // pass on.
        if (model != null) {
            postItem(model);
        } else {
            postMessage(ErrorMessages.GENERIC_ERROR);
        }
    }
}
