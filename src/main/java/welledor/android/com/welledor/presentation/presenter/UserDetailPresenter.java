/*
 * Loads one user for a detail view. loadUserItem shows progress and starts a UserPresenter action
 * with the stored auth source. Whichever of onUserLoaded or onUserFailed comes back hides the
 * progress before showing the user or the message. Each call to loadUserItem starts a new action.
 */
package welledor.android.com.welledor.presentation.presenter;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.core.listener.user.UserLoader;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.model.UserItem;
import welledor.android.com.welledor.presentation.base.BasePresenter;
import welledor.android.com.welledor.presentation.contract.UserItemContract;
import welledor.android.com.welledor.presenter.action.UserPresenter;

/**
 * Profile's presenter: reads the stored user through the session and hands it to the view.
 */
public class UserDetailPresenter extends BasePresenter implements UserLoader.UserListener, UserItemContract {
    private UserItemView view;
    private GoogleAuthSource source;

    public UserDetailPresenter(TaskExecutor asyncExecutor,
                               MainThreadPoster uiThread,
                               final UserItemView view,
                               final GoogleAuthSource source) {
        super(asyncExecutor, uiThread);
        this.view = view;
        this.source = source;
    }

    @Override
    public void loadUserItem() {
        // Progress is shown before the action starts, so the hideProgress in either callback has a
        // matching show to close.
        view.showProgress();
        new UserPresenter(interactor, router, this, source).start();
    }

    @Override
    public void onUserLoaded(UserItem user) {
        view.hideProgress();
        view.showUser(user);
    }

    @Override
    public void onUserFailed(String message) {
        view.hideProgress();
        view.showMessage(message);
    }
}
