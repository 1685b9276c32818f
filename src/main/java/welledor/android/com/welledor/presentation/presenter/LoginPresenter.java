/*
 * Runs the two phone sign-in steps as separate task objects. Each is started with this presenter
 * as the callback, the current GoogleAuthSource and the values the user entered. Both steps raise
 * the progress indicator first, and each of the four callbacks lowers it before its single view
 * call, so the indicator is hidden once any callback arrives.
 */
package welledor.android.com.welledor.presentation.presenter;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.domain.interactors.account.LinkContract;
import welledor.android.com.welledor.domain.interactors.account.MessageContract;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.presentation.base.BasePresenter;
import welledor.android.com.welledor.presentation.contract.SettingsContract;
import welledor.android.com.welledor.presenter.phone.PhoneVerificationPresenter;
import welledor.android.com.welledor.presenter.phone.PhoneVerifyPresenter;

/**
 * Phone sign-in before login (OuterOTPVerifier): saveSetting(phone) asks the server to send a
 * code, updateSetting(phone, code) verifies it. A verified phone ends in showTitle, a refused
 * code in showValue, a failed request in showError.
 */
public class LoginPresenter extends BasePresenter implements SettingsContract,
        MessageContract.MessageView, LinkContract.LinkView {

    private SettingsView view;
    /**
     * Set only by the constructor here, so every task this presenter starts uses the same auth
     * source.
     */
    private GoogleAuthSource listener;

    public LoginPresenter(TaskExecutor interactor, MainThreadPoster router, SettingsView view,
                          GoogleAuthSource listener) {
        super(interactor, router);
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void saveSetting(String phone) {
        view.showProgress();
        // The number goes to the task as entered; no formatting or check happens in this class.
        new PhoneVerificationPresenter(interactor, router, this, listener, phone).start();
    }

    @Override
    public void updateSetting(String phone, String code) {
        view.showProgress();
        // The phone is sent again together with the code, so both calls must carry the same
        // number. Nothing here keeps it from the first step.
        new PhoneVerifyPresenter(interactor, router, this, listener, phone, code).start();
    }

    @Override
    public void onRegistered(String message) {
        view.hideProgress();
        view.showMessage(message);
    }

    @Override
    public void onFailure(String message) {
        view.hideProgress();
        view.showError(message);
    }

    @Override
    public void onLinkSuccess(String message) {
        view.hideProgress();
        view.showTitle(message);
    }

    @Override
    public void onLinkError(String message) {
        view.hideProgress();
        view.showValue(message);
    }
}
