/*
 * Each of the six contract calls starts one new task object, with this presenter as the callback
 * and the current GoogleAuthSource. changeEmail and changeName also pass the entered value along.
 * The callbacks fall into two groups. One group closes a request that was started with progress:
 * it calls hideProgress first, then one view call. The other reports token, session, user-lookup
 * and exception results without touching progress.
 */
package welledor.android.com.welledor.presentation.presenter;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.core.listener.user.ErrorReporter;
import welledor.android.com.welledor.core.listener.user.UserLoader;
import welledor.android.com.welledor.domain.interactors.account.ErrorContract;
import welledor.android.com.welledor.domain.interactors.account.ProfileContract;
import welledor.android.com.welledor.domain.interactors.account.SessionContract;
import welledor.android.com.welledor.domain.interactors.account.TokenContract;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.model.UserItem;
import welledor.android.com.welledor.presentation.base.BasePresenter;
import welledor.android.com.welledor.presentation.contract.UserContract;
import welledor.android.com.welledor.presenter.action.ErrorPresenter;
import welledor.android.com.welledor.presenter.action.UserPresenter;
import welledor.android.com.welledor.presenter.phone.PhoneOtpPresenter;
import welledor.android.com.welledor.presenter.phone.PhoneRegistrationPresenter;
import welledor.android.com.welledor.presenter.phone.PhoneResendPresenter;
import welledor.android.com.welledor.presenter.phone.PhoneStatusPresenter;

/**
 * OTPVerifier's presenter for verifying the signed-in user's phone: changeEmail stores the number,
 * updateUser requests the code, changeName stores the code, loadUser verifies it, uploadAvatar
 * reads the user for the title and removeAvatar renews the Google token.
 */
public class ProfilePresenter extends BasePresenter implements UserContract,
        TokenContract.TokenView, ErrorContract.ErrorView, SessionContract.SessionView,
        ProfileContract.ProfileView, UserLoader.UserListener, ErrorReporter.ErrorListener {
    private UserView view;
    /**
     * Read when each task is built, so attachView swaps the source only for tasks started after
     * it.
     */
    private GoogleAuthSource source;

    public ProfilePresenter(TaskExecutor asyncExecutor,
                            MainThreadPoster uiThread,
                            final UserView view,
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
    public void changeEmail(String phone) {
        // No progress is shown here, unlike updateUser and loadUser; the number goes to the task
        // unchanged.
        new PhoneResendPresenter(interactor, router, this, source, phone).start();
    }

    @Override
    public void updateUser() {
        view.showProgress();
        // Progress goes up before start, so a callback that arrives at once still finds the
        // indicator to hide.
        new PhoneRegistrationPresenter(interactor, router, this, source).start();
    }

    @Override
    public void changeName(String code) {
        // Like changeEmail, passes the entered value straight through and shows no progress.
        new PhoneOtpPresenter(interactor, router, this, source, code).start();
    }

    @Override
    public void loadUser() {
        view.showProgress();
        new PhoneStatusPresenter(interactor, router, this, source).start();
    }

    @Override
    public void uploadAvatar() {
        new UserPresenter(interactor, router, this, source).start();
    }

    @Override
    public void removeAvatar() {
        new ErrorPresenter(interactor, router, this, source).start();
    }

    @Override
    public void onTokenReady() {
        view.showLoading();
    }

    @Override
    public void onTokenError(String error) {
        view.showNameError(error);
    }

    @Override
    public void onSessionReady() {
        // The session-ready signal only hides the loading view; it does not touch the progress
        // indicator.
        view.hideLoading();
    }

    @Override
    public void onSessionError(String error) {
        view.showDobError(error);
    }

    @Override
    public void onError(String message) {
        view.hideProgress();
        view.showPhoneError(message);
    }

    @Override
    public void onWarning(String message) {
        view.hideProgress();
        view.showDialog(message);
    }

    @Override
    public void onFailure(String message) {
        view.hideProgress();
        // hideProgress runs first in both branches. The token text matches in any case, for
        // example "Invalid_Signature_Token", and then showPicker runs in place of an error. Any
        // other message, null included, goes to showAddressError.
        if ("invalid_signature_token".equalsIgnoreCase(message)) {
            view.showPicker();
        } else {
            view.showAddressError(message);
        }
    }

    @Override
    public void onMessage(String message) {
        view.hideProgress();
        // The message text is not used; only clearAvatar runs after progress is hidden.
        view.clearAvatar();
    }

    @Override
    public void onEmailError(String message) {
        view.hideProgress();
        view.showCityError(message);
    }

    @Override
    public void onPhoneError(String message) {
        view.hideProgress();
        view.showEmailError(message);
    }

    @Override
    public void onPasswordError(String message) {
        view.hideProgress();
        view.showGenderError(message);
    }

    @Override
    public void onGenericError(String message) {
        view.hideProgress();
        view.showDesignationError(message);
    }

    @Override
    public void onUserLoaded(UserItem user) {
        // The loaded user is handed over as is; this presenter keeps no copy.
        view.showUser(user);
    }

    @Override
    public void onUserFailed(String message) {
        view.showMessage(message);
    }

    @Override
    public void onErrorMessage(String token) {
        view.showSpecializationError(token);
    }

    @Override
    public void onException(Exception e) {
        // Exceptions reach the view as the object itself and without hideProgress, so progress
        // raised by updateUser or loadUser stays up unless the view clears it.
        view.showException(e);
    }
}
