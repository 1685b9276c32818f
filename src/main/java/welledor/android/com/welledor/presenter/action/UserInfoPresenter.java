/*
 * Loads the current user through api.loadUser and reports the outcome to a UserSaveListener.
 * onUserResponse is the callback: it either converts the response data to a UserItem or picks a
 * message. Each helper wraps that value in a Notify task, which poster later runs against view.
 */
package welledor.android.com.welledor.presenter.action;

import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.core.listener.user.UserSaver;
import welledor.android.com.welledor.task.BackgroundTask;
import welledor.android.com.welledor.contracts.UserApi;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.ResponseStatus;
import welledor.android.com.welledor.model.UserItem;

public class UserInfoPresenter extends BackgroundTask implements UserSaver, UserApi.UserCallback {

    /**
     * Package-private because NotifyUserTask, NotifyUserErrorTask and NotifyUserMessageTask read
     * presenter.view from the same package.
     */
    UserSaveListener view;
    private UserApi api;

    public UserInfoPresenter(TaskExecutor executor,
                             MainThreadPoster poster,
                             UserSaveListener view,
                             GoogleAuthSource authSource) {
        super(executor, poster);
        this.view = view;
        this.api = (UserApi) authSource;
    }

    private void showUser(UserItem userItem) {
        poster.post(new NotifyUserTask(this, userItem));
    }

    private void showError(String message) {
        poster.post(new NotifyUserErrorTask(this, message));
    }

    private void showDenied(String message) {
        poster.post(new NotifyUserMessageTask(this, message));
    }

    @Override
    public void execute() {
        this.api.loadUser(this);
    }

    @Override
    public void onUserResponse(ResponseStatus response) {
        if (response != null) {
            if (response.getStatus() == 200) {
                // The data string of a 200 response goes to getUserByName, and the result is
                // posted without a null check; it ends at view.onUserSaved.
                UserItem userItem = api.getUserByName(response.getData());
                showUser(userItem);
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
