/*
 * Sends the stored UserItem through api.saveProfile and turns the callback's status into one of
 * three posted notifications. The API answers through onUserResponse. Each branch builds a task
 * around this presenter and a message and hands it to poster, so nothing here calls the view
 * directly.
 */
package welledor.android.com.welledor.presenter.action;

import welledor.android.com.welledor.api.ResponseParser;
import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.core.listener.user.PasswordResetter;
import welledor.android.com.welledor.task.BackgroundTask;
import welledor.android.com.welledor.contracts.UserApi;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.ResponseStatus;
import welledor.android.com.welledor.model.UserItem;

public class UserDeletePresenter extends BackgroundTask implements PasswordResetter, UserApi.UserCallback {

    ResetListener view;
    private UserApi api;
    private UserItem user;

    public UserDeletePresenter(TaskExecutor executor,
                               MainThreadPoster poster,
                               ResetListener view,
                               GoogleAuthSource authSource,
                               UserItem user) {
        super(executor, poster);
        this.view = view;
        // The cast throws ClassCastException unless the GoogleAuthSource also implements UserApi.
        this.api = (UserApi) authSource;
        this.user = user;
    }

    private void showDeleted(String message) {
        poster.post(new NotifyErrorTask(this, message));
    }

    private void showDenied(String message) {
        poster.post(new NotifyWarningTask(this, message));
    }

    private void showError(String message) {
        poster.post(new NotifyInfoTask(this, message));
    }

    @Override
    public void execute() {
        api.saveProfile(this, user);
    }

    @Override
    public void onUserResponse(ResponseStatus response) {
        // A 200 response whose data is parsed as updated posts NotifyErrorTask with SUCCESS. A 200
        // response without that flag, any status other than 200 or 401, and a null response all
        // post NotifyWarningTask. A 401 response posts NotifyInfoTask with the server message.
        if (response != null) {
            if (response.getStatus() == 200) {

                String data = response.getData();
                if (ResponseParser.getInstance().isUpdated(data)) {
                    showDeleted(ErrorMessages.SUCCESS);
                } else {
                    showDenied(ErrorMessages.GENERIC_ERROR);
                }
            } else if (response.getStatus() == 401) {
                showError(response.getMessage());
            } else {
                showDenied(response.getMessage());
            }
        } else {
            showDenied(ErrorMessages.GENERIC_ERROR);
        }
    }
}
