/*
 * Runs the Facebook login flow for a FacebookView. attachFragment shows progress and starts
 * LoginStatusPresenter; the other public methods start FacebookLoginPresenter,
 * LoginMessagePresenter, LoginCompletePresenter or ErrorPresenter, all reporting back to this
 * presenter. Status results split on status code 200: onResponse and onResult choose between
 * hiding indicators, showing a message and showing an error, and onResult sends an
 * invalid_signature_token message to onLoginSuccess.
 */
package welledor.android.com.welledor.presentation.presenter;

import android.support.v4.app.Fragment;

import welledor.android.com.welledor.api.ResponseParser;
import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.core.listener.user.ErrorReporter;
import welledor.android.com.welledor.domain.interactors.login.FacebookLoginContract;
import welledor.android.com.welledor.domain.interactors.login.ResponseContract;
import welledor.android.com.welledor.domain.interactors.login.StatusMessageContract;
import welledor.android.com.welledor.domain.interactors.login.VoidContract;
import welledor.android.com.welledor.presenter.action.ErrorPresenter;
import welledor.android.com.welledor.presenter.facebook.FacebookLoginPresenter;
import welledor.android.com.welledor.presenter.facebook.LoginCompletePresenter;
import welledor.android.com.welledor.presenter.facebook.LoginMessagePresenter;
import welledor.android.com.welledor.presenter.facebook.LoginStatusPresenter;
import welledor.android.com.welledor.model.FacebookCallback;
import welledor.android.com.welledor.model.ResponseStatus;
import welledor.android.com.welledor.presentation.contract.FacebookContract;
import welledor.android.com.welledor.presentation.base.BasePresenter;

public class FacebookPresenter extends BasePresenter implements FacebookLoginContract.FacebookLoginView,
        ResponseContract.ResponseCallback, VoidContract.VoidCallback,
        StatusMessageContract.StatusMessageCallback, ErrorReporter.ErrorListener, FacebookContract {

    private FacebookView view;
    private GoogleAuthSource listener;

    public FacebookPresenter(TaskExecutor interactor, MainThreadPoster router, FacebookView view,
                             GoogleAuthSource listener) {
        super(interactor, router);

        this.view = view;
        this.listener = listener;
    }

    /**
     * A 200 status only hides the loading indicator and leaves progress as is; any other code
     * hides progress and shows the status message as an error, so 401 with message m shows m.
     */
    @Override
    public void onResponse(ResponseStatus status) {
        if(status.getStatus() == 200){
            view.hideLoading();
        } else {
            view.hideProgress();
            view.showError(status.getMessage());
        }
    }

    @Override
    public void onSuccess(FacebookCallback callback) {
        view.showCallback(callback);
    }

    @Override
    public void onFailure(String email) {
        view.showEmail(email);
    }

    @Override
    public void onErrorMessage(String socialToken) {
        view.showToken(socialToken);
    }

    /**
     * message must be non-null, since equalsIgnoreCase is called on it directly; with 200, a
     * non-empty message is shown as a plain message, and an empty one leads to an error text taken
     * from the data or the default.
     */
    @Override
    public void onResult(ResponseStatus status, String message) {
        if(status.getStatus() == 200) {
            view.hideProgress();
            if (message.equalsIgnoreCase("")) {
                // Prefer the message parsed from the response data
                String errorMessage = ResponseParser.getInstance().getMessage(status.getData());
                if (errorMessage == null || errorMessage.equalsIgnoreCase("")) {
                    errorMessage = ErrorMessages.DEFAULT_MESSAGE;
                }
                view.showError(errorMessage);
            } else {
                view.showMessage(message);
            }
        } else{
            // Outside 200, a status message equal to invalid_signature_token, ignoring case, goes
            // to onLoginSuccess instead of an error, and progress is not hidden on that path.
            String msg = status.getMessage();
            if(msg != null && !msg.equalsIgnoreCase("") && msg.equalsIgnoreCase("invalid_signature_token")){
                view.onLoginSuccess();
            } else {
                // Here the fallback is the status message itself rather than
                // ErrorMessages.DEFAULT_MESSAGE: for a 500 whose data yields null or empty and
                // whose status message is m, the view shows m.
                String errorMessage = ResponseParser.getInstance().getMessage(status.getData());
                if (errorMessage == null || errorMessage.equalsIgnoreCase("")) {
                    errorMessage = status.getMessage();
                }
                view.showError(errorMessage);
                view.hideProgress();
            }
        }
    }

    /**
     * Ends the progress begun in attachFragment before handing the exception to the view.
     */
    @Override
    public void onException(Exception ex) {
        view.hideProgress();
        view.showException(ex);
    }

    @Override
    public void onComplete() {
        view.showLoading();
    }

    /**
     * Progress shown here is cleared by a non-200 onResponse, by onResult except on the
     * invalid_signature_token path, or by onException.
     */
    @Override
    public void attachFragment(Fragment fragment) {
        view.showProgress();
        new LoginStatusPresenter(interactor, router, this, listener, fragment).start();
    }

    @Override
    public void registerCallback() {
        new FacebookLoginPresenter(interactor, router, this, listener).start();
    }

    @Override
    public void loginWithFacebook() {
        new LoginMessagePresenter(interactor, router, this, listener).start();
    }

    /**
     * Same task class as loginWithFacebook, built through the constructor that also takes the
     * token.
     */
    @Override
    public void loginWithToken(String token) {
        new LoginMessagePresenter(interactor, router, this, listener, token).start();
    }

    @Override
    public void logout() {
        new LoginCompletePresenter(interactor, router, this, listener).start();
    }

    /**
     * Starts an ErrorPresenter with the current listener; like the other starters except
     * attachFragment, it shows no progress itself.
     */
    @Override
    public void cancelLogin() {
        new ErrorPresenter(interactor, router, this, listener).start();
    }
}
