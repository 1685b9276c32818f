/*
 * Drives a static-data sync screen by starting one background action per request. Each action is
 * built with the shared executor, the main-thread poster, this presenter as listener and the
 * current GoogleAuthSource. The listener callbacks map outcomes onto StaticDataSyncView methods,
 * and most of them hide progress first; onSuccess and onComplete do not. onResetFailed treats the
 * token-error text as a cue to call the view's hideLoading instead of showing the message.
 * attachView replaces the source for later actions only.
 */
package welledor.android.com.welledor.presentation.presenter;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.core.listener.user.ErrorReporter;
import welledor.android.com.welledor.core.listener.user.PasswordResetter;
import welledor.android.com.welledor.core.listener.user.UserUpdater;
import welledor.android.com.welledor.domain.interactors.login.VoidContract;
import welledor.android.com.welledor.domain.interactors.staticdata.StaticDataContract;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.model.StaticDataLists;
import welledor.android.com.welledor.model.UserItem;
import welledor.android.com.welledor.presentation.base.BasePresenter;
import welledor.android.com.welledor.presentation.contract.StaticDataSyncContract;
import welledor.android.com.welledor.presenter.action.ErrorPresenter;
import welledor.android.com.welledor.presenter.action.SettingsPresenter;
import welledor.android.com.welledor.presenter.action.UserDeletePresenter;
import welledor.android.com.welledor.presenter.facebook.LoginCompletePresenter;
import welledor.android.com.welledor.presenter.staticdata.StaticDataPresenter;

/**
 * EmploymentInfo's presenter: syncStaticData loads the employment lists, saveSyncedData the user's
 * employment, syncUserData saves it, retrySync signs out and detachView renews the Google token.
 */
public class WalletPresenter extends BasePresenter implements StaticDataSyncContract,
        StaticDataContract.StaticDataView, UserUpdater.UserUpdateListener,
        PasswordResetter.ResetListener, ErrorReporter.ErrorListener, VoidContract.VoidCallback {
    private StaticDataSyncView view;
    private GoogleAuthSource source;

    public WalletPresenter(TaskExecutor asyncExecutor,
                           MainThreadPoster uiThread,
                           final StaticDataSyncView view,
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
    public void syncStaticData() {
        view.showProgress();
        // The 1 is passed straight to StaticDataPresenter. Progress shown here is hidden by the
        // error callbacks, but onSuccess does not hide it.
        new StaticDataPresenter(interactor, router, this, source, 1).start();
    }

    @Override
    public void saveSyncedData() {
        // This is the action class imported from presenter.action, not the SettingsPresenter in
        // this package; the import decides which class the name means here.
        new SettingsPresenter(interactor, router, this, source).start();
    }

    @Override
    public void syncUserData(UserItem user) {
        view.showProgress();
        // Shows progress, then hands the user unchanged to a UserDeletePresenter action.
        new UserDeletePresenter(interactor, router, this, source, user).start();
    }

    @Override
    public void retrySync() {
        new LoginCompletePresenter(interactor, router, this, source).start();
    }

    @Override
    public void detachView() {
        new ErrorPresenter(interactor, router, this, source).start();
    }

    @Override
    public void onSuccess(StaticDataLists staticData) {
        view.showSyncedData(staticData);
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
    public void onUserUpdated(UserItem user) {
        view.hideProgress();
        view.showSyncedUser(user);
    }

    @Override
    public void onUpdateRejected(String message) {
        view.hideProgress();
        view.showCitiesSynced(message);
    }

    @Override
    public void onUpdateFailed(String message) {
        view.hideProgress();
        view.showOccupationsSynced(message);
    }

    @Override
    public void onResetSent(String message) {
        view.hideProgress();
        view.showDepartmentsSynced(message);
    }

    @Override
    public void onResetFailed(String message) {
        // Calling equalsIgnoreCase on the literal lets a null message fall through to the else
        // branch instead of throwing. On a token-error match, progress is left as it is and the
        // view's hideLoading decides what follows.
        if ("invalid_signature_token".equalsIgnoreCase(message)) {
            view.hideLoading();
        } else {
            view.hideProgress();
            view.showDesignationsSynced(message);
        }
    }

    @Override
    public void onErrorMessage(String token) {
        view.hideProgress();
        view.showSubjectsSynced(token);
    }

    @Override
    public void onException(Exception e) {
        view.hideProgress();
        view.showException(e);
    }

    @Override
    public void onComplete() {
        // The only callback here that calls showLoading; it leaves progress untouched.
        view.showLoading();
    }
}
