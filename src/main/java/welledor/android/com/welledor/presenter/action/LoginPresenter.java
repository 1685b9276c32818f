/*
 * Sends the stored user to the model's updateUser and turns the asynchronous answer in
 * onUserResponse into one of three listener calls. A confirmed update reaches onDeleted and a 401
 * reaches onFailure. Every other outcome reaches onDeleteFailed. Each call goes through a task
 * handed to the poster.
 */
package welledor.android.com.welledor.presenter.action;

import welledor.android.com.welledor.api.ResponseParser;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.contracts.UserApi;
import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.model.ResponseStatus;
import welledor.android.com.welledor.model.UserItem;
import welledor.android.com.welledor.task.BackgroundTask;
import welledor.android.com.welledor.core.listener.user.AccountDeleter;

public class LoginPresenter extends BackgroundTask implements AccountDeleter, UserApi.UserCallback {
    AccountDeleter.DeleteListener listener;
    private UserItem user;
    private UserApi model;

    public LoginPresenter(TaskExecutor executor, MainThreadPoster poster,
                          AccountDeleter.DeleteListener listener, GoogleAuthSource src, UserItem user) {
        super(executor, poster);
        this.listener = listener;
        this.model = (UserApi) src;
        // The user is fixed at construction; each execute sends this same object.
        this.user = user;
    }

    private void postError(String msg) {
        poster.post(new LoginErrorTask(this, msg));
    }

    private void postWarning(String msg) {
        poster.post(new LoginWarningTask(this, msg));
    }

    private void postAuthError(String err) {
        poster.post(new LoginAuthErrorTask(this, err));
    }

    @Override
    public void execute() {
        model.updateUser(this, user);
    }

    @Override
    public void onUserResponse(ResponseStatus item) {
        if (item != null) {
            if (item.getStatus() == 200) {
                // A 200 alone is not enough: the response data must also pass ResponseParser's
                // isUpdated check, or DEFAULT_ERROR goes to onDeleteFailed instead of
                // SUCCESS_MESSAGE going to onDeleted.
                if (ResponseParser.getInstance().isUpdated(item.getData())) {
                    postError(ErrorMessages.SUCCESS_MESSAGE);
                } else {
                    postWarning(ErrorMessages.DEFAULT_ERROR);
                }
            } else {
                if (item.getStatus() == 401) {
                    postAuthError(item.getMessage());
                } else {
                    postWarning(item.getMessage());
                }
            }


        } else {
            // A null response is reported the same way as a 200 whose data fails isUpdated.
            postWarning(ErrorMessages.DEFAULT_ERROR);
        }
    }
}
