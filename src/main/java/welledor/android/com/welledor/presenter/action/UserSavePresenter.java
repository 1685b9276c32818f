/*
 * Sends the stored UserItem through api.updateUserAsync and maps the callback onto a
 * PasswordListener through posted Notify tasks. Follow the tasks to see what each helper reaches:
 * showError reaches view.onPasswordChanged, showDenied reaches onPasswordRejected, and showSaved
 * reaches onFailure.
 */
package welledor.android.com.welledor.presenter.action;

import welledor.android.com.welledor.api.ResponseParser;
import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.core.listener.user.PasswordChanger;
import welledor.android.com.welledor.task.BackgroundTask;
import welledor.android.com.welledor.contracts.UserApi;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.ResponseStatus;
import welledor.android.com.welledor.model.UserItem;

public class UserSavePresenter extends BackgroundTask implements PasswordChanger, UserApi.UserCallback {

    /**
     * Package-private because the NotifySave tasks read presenter.view from this package.
     */
    PasswordListener view;
    private UserApi api;
    private UserItem user;

    public UserSavePresenter(TaskExecutor executor,
                             MainThreadPoster poster,
                             PasswordListener view,
                             GoogleAuthSource authSource,
                             UserItem user) {
        super(executor, poster);
        this.view = view;
        // The cast throws ClassCastException when the GoogleAuthSource does not implement UserApi.
        this.api = (UserApi) authSource;
        this.user = user;
    }

    private void showError(String message) {
        poster.post(new NotifySaveErrorTask(this, message));
    }

    private void showDenied(String message) {
        poster.post(new NotifySaveFailedTask(this, message));
    }

    private void showSaved(String message) {
        poster.post(new NotifySaveDoneTask(this, message));
    }

    @Override
    public void execute() {
        api.updateUserAsync(this, user);
    }

    @Override
    public void onUserResponse(ResponseStatus response) {
        if (response != null) {
            // A 200 response whose data is parsed as updated posts SUCCESS through showError. A
            // 200 response without that flag, statuses other than 200 and 401, and a null response
            // all go to showDenied. A 401 response posts the server message through showSaved.
            if (response.getStatus() == 200) {

                String data = response.getData();
                if (ResponseParser.getInstance().isUpdated(data)) {
                    showError(ErrorMessages.SUCCESS);
                } else {
                    showDenied(ErrorMessages.GENERIC_ERROR);
                }
            } else if (response.getStatus() == 401) {
                showSaved(response.getMessage());
            } else {
                showDenied(response.getMessage());
            }
        } else {
            showDenied(ErrorMessages.GENERIC_ERROR);
        }
    }
}
