/*
 * Handles token sign-in for an AuthView. loginWithToken shows progress and starts a
 * FormSubmitTask, while login and detachView start LoginCompletePresenter and ErrorPresenter
 * without showing progress. onFailure, onInfo, onWarning and onException all hide progress, except
 * onInfo for invalid_signature_token.
 */
package welledor.android.com.welledor.presentation.presenter;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.core.listener.user.ErrorReporter;
import welledor.android.com.welledor.domain.interactors.login.VoidContract;
import welledor.android.com.welledor.presenter.action.ErrorPresenter;
import welledor.android.com.welledor.presenter.facebook.LoginCompletePresenter;
import welledor.android.com.welledor.form.submit.FormSubmitTask;
import welledor.android.com.welledor.callback.StringCallbacks;
import welledor.android.com.welledor.presentation.contract.AuthContract;
import welledor.android.com.welledor.presentation.base.BasePresenter;

public class SignInPresenter extends BasePresenter implements StringCallbacks.Listener,
        VoidContract.VoidCallback, ErrorReporter.ErrorListener, AuthContract {

    private AuthView view;
    private GoogleAuthSource listener;

    public SignInPresenter(TaskExecutor interactor, MainThreadPoster router,
                           AuthView view, GoogleAuthSource listener) {
        super(interactor, router);

        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onFailure(String error) {
        view.hideProgress();
        view.showMessage(error);
    }

    /**
     * detail must be non-null; invalid_signature_token, ignoring case, only hides the loading
     * indicator, and any other text hides progress and appears as an email error, so "expired"
     * goes to showEmailError.
     */
    @Override
    public void onInfo(String detail) {
        if(detail.equalsIgnoreCase("invalid_signature_token")){
            view.hideLoading();
        } else{
            view.hideProgress();
            view.showEmailError(detail);
        }
    }

    @Override
    public void onException(Exception e) {
        view.hideProgress();
        view.showException(e);
    }

    @Override
    public void onComplete() {
        view.showLoading();
    }

    /**
     * Unlike the other string callbacks, does not hide progress.
     */
    @Override
    public void onErrorMessage(String socialToken) {
        view.showPasswordError(socialToken);
    }

    @Override
    public void onWarning(String email) {
        view.hideProgress();
        view.showError(email);
    }

    @Override
    public void loginWithToken(String token) {
        view.showProgress();
        new FormSubmitTask(interactor, router, this, listener, token).start();
    }

    @Override
    public void login() {
        new LoginCompletePresenter(interactor, router, this, listener).start();
    }

    @Override
    public void attachView(GoogleAuthSource listener) {
        this.listener = listener;
    }

    /**
     * Starts an ErrorPresenter instead of releasing anything; view and listener both stay set.
     */
    @Override
    public void detachView() {
        new ErrorPresenter(interactor, router, this, listener).start();
    }
}
