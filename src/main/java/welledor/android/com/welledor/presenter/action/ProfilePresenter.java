/*
 * Starts the model's logout call with itself as callback, then maps the answer in onUserResponse
 * to one of four listener calls through task objects handed to the poster. A 200 becomes a user by
 * looking up the response data. 401, 204 and every other status each have their own task.
 */
package welledor.android.com.welledor.presenter.action;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.contracts.UserApi;
import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.model.ResponseStatus;
import welledor.android.com.welledor.model.UserItem;
import welledor.android.com.welledor.task.BackgroundTask;
import welledor.android.com.welledor.core.listener.user.UserFetcher;

public class ProfilePresenter extends BackgroundTask implements
        UserFetcher, UserApi.UserCallback {
    UserFetcher.UserFetchListener listener;
    private UserApi model;

    public ProfilePresenter(TaskExecutor executor, MainThreadPoster poster,
                            UserFetcher.UserFetchListener listener, GoogleAuthSource src) {
        super(executor, poster);
        this.listener = listener;
        this.model = (UserApi) src;
    }

    private void postUser(UserItem item) {
        poster.post(new ProfileUserTask(this, item));
    }

    private void postError(String file) {
        poster.post(new ProfileErrorTask(this, file));
    }

    /**
     * postWarning posts ProfileInfoTask and so reaches onFailure; postMessage below posts
     * ProfileWarningTask and reaches onUserNotFound, so go by the task class, not the helper name.
     */
    private void postWarning(String msg) {
        poster.post(new ProfileInfoTask(this, msg));
    }

    private void postMessage(String msg) {
        poster.post(new ProfileWarningTask(this, msg));
    }

    @Override
    public void execute() {
        model.logout(this);
    }

    @Override
    public void onUserResponse(ResponseStatus item) {
        if (item != null) {
            if (item.getStatus() == 200) {
                // findUser's result is posted without a check, so onUserFetched receives whatever
                // it returns for the response data.
                UserItem user = model.findUser(item.getData());
                postUser(user);
            } else {
                if (item.getStatus() == 401) {
                    postWarning(item.getMessage());
                } else if (item.getStatus() == 204) {
                    postMessage(item.getMessage());
                } else {
                    postError(item.getMessage());
                }

            }

        } else {
            postError(ErrorMessages.DEFAULT_ERROR);
        }
    }
}
