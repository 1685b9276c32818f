/*
 * Reads the model's logged-in state and posts it as a FlagTask, which calls the toggle listener's
 * onToggled with that boolean. The read is direct, so each execute posts exactly one task.
 */
package welledor.android.com.welledor.presenter.action;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.contracts.UserApi;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.model.ResponseStatus;
import welledor.android.com.welledor.task.BackgroundTask;
import welledor.android.com.welledor.core.listener.user.FlagToggler;

public class FlagPresenter extends BackgroundTask implements
        FlagToggler, UserApi.UserCallback {
    FlagToggler.ToggleListener listener;
    private UserApi model;

    public FlagPresenter(TaskExecutor executor, MainThreadPoster poster,
                         FlagToggler.ToggleListener listener, GoogleAuthSource src) {
        super(executor, poster);
        this.listener = listener;
        this.model = (UserApi) src;
    }

    private void postFlag(boolean isRemember) {
        poster.post(new FlagTask(this, isRemember));
    }

    @Override
    public void execute() {
        // isLoggedIn's result is passed through unchanged as the flag.
        postFlag(model.isLoggedIn());
    }

    @Override
    public void onUserResponse(ResponseStatus item) {

    }
}
