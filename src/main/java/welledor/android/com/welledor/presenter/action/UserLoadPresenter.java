/*
 * Loads the profile through api.loadProfile and routes the callback result to an AccountListener
 * through posted tasks. On a 200 response, the data decides the path: StartLoadTask when
 * isRegistered is false, otherwise ShowMessageTask carrying the token from getToken. A 401
 * response posts ShowInfoTask. Other statuses and a null response post ShowMessageTask with a
 * message.
 */
package welledor.android.com.welledor.presenter.action;

import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.core.listener.user.AccountLoader;
import welledor.android.com.welledor.task.BackgroundTask;
import welledor.android.com.welledor.contracts.UserApi;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.ResponseStatus;

public class UserLoadPresenter extends BackgroundTask implements AccountLoader, UserApi.UserCallback {

    AccountListener view;
    private UserApi api;

    public UserLoadPresenter(TaskExecutor executor,
                             MainThreadPoster poster,
                             AccountListener view,
                             GoogleAuthSource authSource) {
        super(executor, poster);
        this.view = view;
        this.api = (UserApi) authSource;
    }

    private void notifyEmpty() {
        poster.post(new StartLoadTask(this));
    }

    private void showError(String message) {
        poster.post(new ShowMessageTask(this, message));
    }

    private void showDenied(String message) {
        poster.post(new ShowInfoTask(this, message));
    }

    @Override
    public void execute() {
        this.api.loadProfile(this);
    }

    @Override
    public void onUserResponse(ResponseStatus response) {
        if (response != null) {
            if (response.getStatus() == 200) {
                // isRegistered and getToken both parse the same response data string, and the
                // token is read only when isRegistered is true.
                if (!api.isRegistered(response.getData())) {
                    notifyEmpty();
                } else {
                    String authToken = api.getToken(response.getData());
                    // The token string travels through showError, so the view receives it wrapped
                    // in a ShowMessageTask, just like any error text.
                    showError(authToken);
                }
            } else if (response.getStatus() == 401) {
                showDenied(response.getMessage());
            } else {
                showError(response.getMessage());
            }
        } else {
            showError(ErrorMessages.GENERIC_ERROR);
        }
    }
}
