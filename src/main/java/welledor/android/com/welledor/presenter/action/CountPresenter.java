/*
 * Reads a number from the user model and posts it to the profile listener as a CountTask, or posts
 * DEFAULT_ERROR as a MessageTask to onProfileFailed. The value is returned directly, with no
 * callback, so each execute posts exactly one task.
 */
package welledor.android.com.welledor.presenter.action;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.contracts.UserApi;
import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.task.BackgroundTask;
import welledor.android.com.welledor.core.listener.user.ProfileUpdater;

public class CountPresenter extends BackgroundTask implements ProfileUpdater {
    ProfileUpdater.ProfileListener listener;
    private UserApi model;

    public CountPresenter(TaskExecutor executor, MainThreadPoster poster,
                          ProfileUpdater.ProfileListener listener, GoogleAuthSource src) {
        super(executor, poster);
        this.listener = listener;
        this.model = (UserApi) src;
    }

    private void postCount(int count) {
        poster.post(new CountTask(this, count));
    }

    private void postMessage(String msg) {
        poster.post(new MessageTask(this, msg));
    }

    @Override
    public void execute() {
        int count = model.getUserId();
        // Only values of 2 or more count as success: getUserId returning 5 posts 5, while
        // returning 1, 0 or a negative posts DEFAULT_ERROR.
        if (count > 1) {
            postCount(count);
        } else {
            postMessage(ErrorMessages.DEFAULT_ERROR);
        }
    }
}
