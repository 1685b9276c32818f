/*
 * Starts the model's loadSession call with itself as callback and maps the answer in
 * onUserResponse to the update listener. A 200 is resolved to a user by email from the response
 * data and sent as a SettingsUserTask. 401, 204 and the other outcomes each go to their own task.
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
import welledor.android.com.welledor.core.listener.user.UserUpdater;

public class SettingsPresenter extends BackgroundTask implements UserUpdater, UserApi.UserCallback {
    UserUpdater.UserUpdateListener listener;
    private UserApi model;

    public SettingsPresenter(TaskExecutor executor, MainThreadPoster poster,
                             UserUpdater.UserUpdateListener listener, GoogleAuthSource src) {
        super(executor, poster);
        this.listener = listener;
        this.model = (UserApi) src;
    }

    private void postUser(UserItem item) {
        poster.post(new SettingsUserTask(this, item));
    }

    /**
     * Null responses and statuses other than 200, 401 and 204 both end here, in a
     * NotifyDeniedTask.
     */
    private void postError(String msg) {
        poster.post(new NotifyDeniedTask(this, msg));
    }

    private void postInfo(String msg) {
        poster.post(new NotifyFailedTask(this, msg));
    }

    private void postMessage(String msg) {
        poster.post(new NotifyUnknownTask(this, msg));
    }

    @Override
    public void execute() {
        model.loadSession(this);
    }

    @Override
    public void onUserResponse(ResponseStatus item) {
        if (item != null) {
            if (item.getStatus() == 200) {
                // getUserByEmail's result is posted without a check; onUserUpdated receives
                // whatever that lookup returns.
                UserItem user = model.getUserByEmail(item.getData());
                postUser(user);
            } else {
                // These are exact matches: 401 goes to postInfo, 204 to postMessage, and any other
                // status, say 500, to postError with the server's message.
                if (item.getStatus() == 401) {
                    postInfo(item.getMessage());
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
