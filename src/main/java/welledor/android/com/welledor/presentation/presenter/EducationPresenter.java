/*
 * Links the education screen to several task objects. Each contract call starts one new task with
 * this presenter as its callback and the current GoogleAuthSource. The task reports back through
 * the listener methods below, and each of these forwards to one view call. loadStaticData and
 * loadUserData show progress first, and most result and error callbacks hide it again before
 * showing anything.
 */
package welledor.android.com.welledor.presentation.presenter;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.core.listener.user.ErrorReporter;
import welledor.android.com.welledor.core.listener.user.PasswordChanger;
import welledor.android.com.welledor.core.listener.user.UserFetcher;
import welledor.android.com.welledor.domain.interactors.login.VoidContract;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.model.StaticDataLists;
import welledor.android.com.welledor.model.UserItem;
import welledor.android.com.welledor.presentation.base.BasePresenter;
import welledor.android.com.welledor.presentation.contract.StaticDataContract;
import welledor.android.com.welledor.presenter.action.ErrorPresenter;
import welledor.android.com.welledor.presenter.action.ProfilePresenter;
import welledor.android.com.welledor.presenter.action.UserSavePresenter;
import welledor.android.com.welledor.presenter.facebook.LoginCompletePresenter;
import welledor.android.com.welledor.presenter.staticdata.StaticDataPresenter;

/**
 * EducationInfo's presenter: loadStaticData loads the qualification and subject lists,
 * saveStaticData the user's qualifications, loadUserData saves them, refreshStaticData signs out
 * and detachView renews the Google token.
 */
public class EducationPresenter extends BasePresenter implements StaticDataContract,
        welledor.android.com.welledor.domain.interactors.staticdata.StaticDataContract.StaticDataView,
        UserFetcher.UserFetchListener, PasswordChanger.PasswordListener,
        ErrorReporter.ErrorListener, VoidContract.VoidCallback {
    private StaticDataView view;
    /**
     * Read when each task is created, so attachView changes the source only for tasks started
     * after it.
     */
    private GoogleAuthSource source;

    public EducationPresenter(TaskExecutor asyncExecutor,
                              MainThreadPoster uiThread,
                              final StaticDataView view,
                              final GoogleAuthSource source) {
        super(asyncExecutor, uiThread);
        this.view = view;
        this.source = source;
    }

    @Override
    public void attachView(GoogleAuthSource authSource) {
        this.source = authSource;
    }

    @Override
    public void loadStaticData() {
        view.showProgress();
        // showProgress runs before start, so even a callback that arrives at once finds the
        // indicator up and its hideProgress has something to hide.
        new StaticDataPresenter(interactor, router, this, source, 3).start();
    }

    @Override
    public void saveStaticData() {
        // Unlike loadStaticData and loadUserData, this call shows no progress, so the hideProgress
        // calls in its callbacks have no indicator of this call to close.
        new ProfilePresenter(interactor, router, this, source).start();
    }

    @Override
    public void loadUserData(UserItem user) {
        view.showProgress();
        // Passes the user object itself to the task; this presenter keeps no reference to it.
        new UserSavePresenter(interactor, router, this, source, user).start();
    }

    @Override
    public void refreshStaticData() {
        new LoginCompletePresenter(interactor, router, this, source).start();
    }

    @Override
    public void detachView() {
        new ErrorPresenter(interactor, router, this, source).start();
    }

    @Override
    public void onSuccess(StaticDataLists staticData) {
        // Does not call hideProgress, unlike the error callbacks.
        view.showStaticData(staticData);
    }

    @Override
    public void onFailure(String message) {
        view.hideProgress();
        view.showError(message);
    }

    @Override
    public void onWarning(String message) {
        view.hideProgress();
        view.showMessage(message);
    }

    @Override
    public void onUserFetched(UserItem user) {
        view.hideProgress();
        view.showUser(user);
    }

    @Override
    public void onUserNotFound(String message) {
        view.hideProgress();
        view.showOccupations(message);
    }

    @Override
    public void onUserFetchFailed(String message) {
        view.hideProgress();
        view.showCities(message);
    }

    @Override
    public void onPasswordChanged(String message) {
        view.hideProgress();
        view.showDepartments(message);
    }

    @Override
    public void onPasswordRejected(String message) {
        // The comparison ignores case, so "INVALID_SIGNATURE_TOKEN" and "invalid_signature_token"
        // both take the first branch, which calls hideLoading and shows no message. Any other
        // text, null included, hides progress and goes to showDesignations.
        if ("invalid_signature_token".equalsIgnoreCase(message)) {
            view.hideLoading();
        } else {
            view.hideProgress();
            view.showDesignations(message);
        }
    }

    @Override
    public void onErrorMessage(String token) {
        view.hideProgress();
        view.showSubjects(token);
    }

    @Override
    public void onException(Exception e) {
        view.hideProgress();
        view.showException(e);
    }

    @Override
    public void onComplete() {
        // Reports completion through showLoading alone, without touching the progress indicator.
        view.showLoading();
    }
}
