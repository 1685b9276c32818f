/*
 * Connects a static-data loading screen to a set of single-use action presenters and relays their
 * results back to that screen. Each request method builds a fresh action presenter with the
 * inherited interactor and router, this object as its callback and the current GoogleAuthSource,
 * then starts it. Results come back through the listener methods, which mostly hide the progress
 * indicator and pass a message or object to the StaticDataLoadView. The view is fixed at
 * construction, while the auth source can be swapped through attachView, so a swap only affects
 * requests started after it.
 */
package welledor.android.com.welledor.presentation.presenter;

import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.core.listener.user.AccountDeleter;
import welledor.android.com.welledor.core.listener.user.ErrorReporter;
import welledor.android.com.welledor.core.listener.user.UserSaver;
import welledor.android.com.welledor.domain.interactors.login.VoidContract;
import welledor.android.com.welledor.presenter.action.ErrorPresenter;
import welledor.android.com.welledor.presenter.action.LoginPresenter;
import welledor.android.com.welledor.presenter.action.UserInfoPresenter;
import welledor.android.com.welledor.presenter.facebook.LoginCompletePresenter;
import welledor.android.com.welledor.presenter.staticdata.StaticDataPresenter;
import welledor.android.com.welledor.domain.interactors.staticdata.StaticDataContract;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.StaticDataLists;
import welledor.android.com.welledor.model.UserItem;
import welledor.android.com.welledor.presentation.contract.StaticDataLoadContract;
import welledor.android.com.welledor.presentation.base.BasePresenter;

public class MainPresenter extends BasePresenter
        implements VoidContract.VoidCallback,
        StaticDataContract.StaticDataView,
        ErrorReporter.ErrorListener,
        UserSaver.UserSaveListener,
        AccountDeleter.DeleteListener,
        StaticDataLoadContract {
    /**
     * Screen that receives every result; only the constructor assigns it.
     */
    private StaticDataLoadView view;
    /**
     * Auth source handed to each new action presenter; it is read when a request starts, so
     * attachView decides which source later requests get.
     */
    private GoogleAuthSource source;

    public MainPresenter(TaskExecutor asyncExecutor,
                         MainThreadPoster uiThread,
                         final StaticDataLoadView view,
                         final GoogleAuthSource source) {
        super(asyncExecutor, uiThread);
        this.view = view;
        this.source = source;
    }

    /**
     * Called with the saved user; clears the progress indicator first, then hands the user to the
     * view.
     */
    @Override
    public void onUserSaved(UserItem _user) {

        view.hideProgress();
        view.showLoadedUser(_user);
    }

    @Override
    public void onDeleted(String message) {
        view.hideProgress();
        view.showDepartmentsLoaded(message);
    }

    @Override
    public void onSuccess(StaticDataLists _staticData) {
        // Passes the loaded lists straight to the view; unlike the other result callbacks here it
        // leaves the progress indicator as it is.
        view.showLoadedData(_staticData);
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
    public void onSaveRejected(String message) {
        view.hideProgress();
        view.showCitiesLoaded(message);
    }

    @Override
    public void onDeleteFailed(String message) {
        // A message equal to invalid_signature_token, in any letter case, only calls hideLoading
        // and shows nothing; any other message hides progress and is shown through
        // showDesignationsLoaded. A null message throws NullPointerException at this comparison.
        if (message.equalsIgnoreCase("invalid_signature_token")) {
            view.hideLoading();
        } else {
            view.hideProgress();
            view.showDesignationsLoaded(message);
        }
    }

    @Override
    public void refreshCache() {
        // Each call builds a new LoginCompletePresenter, so repeated calls start independent runs
        // whose results all come back to this object's callbacks.
        LoginCompletePresenter passLoginCompletePresenter =
                new LoginCompletePresenter(interactor, router, this, source);
        passLoginCompletePresenter.start();
    }

    @Override
    public void detachView() {
        ErrorPresenter passErrorPresenter =
                new ErrorPresenter(interactor, router, this, source);
        passErrorPresenter.start();
    }

    @Override
    public void loadStaticData() {
        view.showProgress();
        // Progress is shown before the request starts; the constant 2 is passed through unchanged
        // to StaticDataPresenter.
        StaticDataPresenter passStaticDataPresenter =
                new StaticDataPresenter(interactor, router, this, source, 2);
        passStaticDataPresenter.start();
    }

    @Override
    public void cacheStaticData() {
        UserInfoPresenter passUserInfoPresenter =
                new UserInfoPresenter(interactor, router, this, source);
        passUserInfoPresenter.start();
    }

    @Override
    public void loadUserData(UserItem _user) {
        view.showProgress();
        LoginPresenter passLoginPresenter =
                new LoginPresenter(interactor, router, this, source, _user);
        passLoginPresenter.start();
    }


    @Override
    public void attachView(GoogleAuthSource mView) {
        // Only replaces the auth source; the view stays the one given to the constructor, and
        // presenters already started keep the reference they were built with.
        this.source = mView;
    }

    @Override
    public void onComplete() {
        // Completion only switches the view to its loading state; nothing is hidden here.
        view.showLoading();
    }


    @Override
    public void onErrorMessage(String message) {
        view.hideProgress();
        view.showOccupationsLoaded(message);
    }

    @Override
    public void onException(Exception e) {
        view.hideProgress();
        view.showException(e);
    }
}
