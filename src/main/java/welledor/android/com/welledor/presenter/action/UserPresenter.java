/*
 * Reads the model's current user directly and posts it to the loader listener as a UserTask. When
 * there is none, it posts DEFAULT_ERROR as a UserMessageTask to onUserFailed. Exactly one task is
 * posted per execute.
 */
package welledor.android.com.welledor.presenter.action;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.contracts.UserApi;
import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.model.UserItem;
import welledor.android.com.welledor.task.BackgroundTask;
import welledor.android.com.welledor.core.listener.user.UserLoader;

public class UserPresenter extends BackgroundTask implements UserLoader {
    /**
     * Package-private so UserTask and UserMessageTask can call it when they run.
     */
    UserLoader.UserListener listener;
    private UserApi model;

    public UserPresenter(TaskExecutor executor, MainThreadPoster poster,
                         UserLoader.UserListener listener, GoogleAuthSource src) {
        super(executor, poster);
        this.listener = listener;
        this.model = (UserApi) src;
    }

    private void postUser(UserItem item) {
        poster.post(new UserTask(this, item));
    }

    private void postMessage(String msg) {
        poster.post(new UserMessageTask(this, msg));
    }


    @Override
    public void execute() {
        UserItem user = model.getCurrentUser();
        // Null is the only failure signal here; any non-null UserItem is treated as loaded,
        // whatever its contents.
        if (user != null) {
            postUser(user);
        } else {
            postMessage(ErrorMessages.DEFAULT_ERROR);
        }
    }
}
