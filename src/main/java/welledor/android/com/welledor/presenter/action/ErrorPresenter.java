/*
 * Takes the model's pending request pair and reports it to the error listener. A message goes to
 * onErrorMessage through ResultMessageTask; otherwise the exception goes to onException through
 * ErrorTask. Both go through the poster, so execute never calls the listener directly.
 */
package welledor.android.com.welledor.presenter.action;

import android.support.v4.util.Pair;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.contracts.UserApi;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.model.ResponseStatus;
import welledor.android.com.welledor.task.BackgroundTask;
import welledor.android.com.welledor.core.listener.user.ErrorReporter;

public class ErrorPresenter extends BackgroundTask implements ErrorReporter, UserApi.UserCallback {
    ErrorListener listener;
    private UserApi model;

    public ErrorPresenter(TaskExecutor executor, MainThreadPoster poster,
                          ErrorListener listener, GoogleAuthSource src) {
        super(executor, poster);
        this.listener = listener;
        this.model = (UserApi) src;
    }

    private void postMessage(String msg) {
        poster.post(new ResultMessageTask(this, msg));
    }

    private void postException(Exception ex) {
        poster.post(new ErrorTask(this, ex));
    }

    @Override
    public void execute() {
        Pair<String, Exception> message = model.getPendingRequest();
        // The message takes precedence: if first is non-null, second is ignored even when set; if
        // first is null, second is posted as it is, including null.
        if (message.first != null) {
            postMessage(message.first);
        } else {
            postException(message.second);
        }
    }

    @Override
    public void onUserResponse(ResponseStatus item) {

    }
}
