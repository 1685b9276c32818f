/*
 * Backs a question form screen. Request methods start FirstTogglePresenter, SubmitPresenter,
 * UserLoadPresenter, FormLoadTask, LoginCompletePresenter or FormSaveTask, each with this
 * presenter as callback target. Incoming callbacks map to separate FormItemView displays, such as
 * date, address, email, phone and city errors. Progress is shown only by loadForm and is hidden by
 * onAccountLoaded, onAccountFailed and onError.
 */
package welledor.android.com.welledor.presentation.presenter;

import java.util.List;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.core.listener.user.AccountLoader;
import welledor.android.com.welledor.domain.interactors.login.VoidContract;
import welledor.android.com.welledor.form.FormCallbacks;
import welledor.android.com.welledor.form.ValidationCallbacks;
import welledor.android.com.welledor.presenter.action.UserLoadPresenter;
import welledor.android.com.welledor.presenter.facebook.LoginCompletePresenter;
import welledor.android.com.welledor.form.fetch.FormLoadTask;
import welledor.android.com.welledor.form.fetch.FormSaveTask;
import welledor.android.com.welledor.settings.toggles.FirstTogglePresenter;
import welledor.android.com.welledor.settings.toggles.SubmitPresenter;
import welledor.android.com.welledor.domain.interactors.settings.BooleanContract;
import welledor.android.com.welledor.domain.interactors.settings.MessageOnlyContract;
import welledor.android.com.welledor.model.FormItem;
import welledor.android.com.welledor.presentation.contract.FormItemContract;
import welledor.android.com.welledor.presentation.base.BasePresenter;

public class QuestionFormPresenter extends BasePresenter implements FormCallbacks.Listener,
       ValidationCallbacks.Listener, VoidContract.VoidCallback, BooleanContract.BooleanView,
        MessageOnlyContract.MessageOnlyCallback, AccountLoader.AccountListener, FormItemContract {

    private FormItemView view;
    private GoogleAuthSource listener;

    public QuestionFormPresenter(TaskExecutor interactor, MainThreadPoster router,
                                 FormItemView view, GoogleAuthSource listener) {
        super(interactor, router);

        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onItemsLoaded(List<FormItem> items) {
        view.showItems(items);
    }

    /**
     * Also hides progress, as onAccountLoaded and onAccountFailed do; every other callback leaves
     * progress alone.
     */
    @Override
    public void onError(String error) {
        view.hideProgress();
        view.showMessage(error);
    }

    @Override
    public void onWarning(String phone) {
        view.showError(phone);
    }

    @Override
    public void onSuccess(String token) {
        view.showNameError(token);
    }

    @Override
    public void validateForm() {
        new FirstTogglePresenter(interactor, router, this, listener).start();
    }

    @Override
    public void setLoading(boolean loading) {
        new SubmitPresenter(interactor, router, this, listener, loading).start();
    }

    /**
     * The boolean goes to setButtonEnabled directly, with no comparison to the current button
     * state.
     */
    @Override
    public void onResult(boolean enabled) {
        view.setButtonEnabled(enabled);
    }

    @Override
    public void onMessage(String address) {
        view.showDateError(address);
    }

    @Override
    public void onCancel(String cityId) {
        view.showAddressError(cityId);
    }

    @Override
    public void loadForm() {
        view.showProgress();
        new UserLoadPresenter(interactor, router, this, listener).start();
    }

    /**
     * onFormResult and setSubmitEnabled both start FormLoadTask but through different
     * constructors: this one passes the error flag and an id, the other only a single flag.
     */
    @Override
    public void onFormResult(boolean error, int id) {
        new FormLoadTask(interactor, router, this, listener, error, id).start();
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        new FormLoadTask(interactor, router, this, listener, enabled).start();
    }

    @Override
    public void clearForm() {
        new LoginCompletePresenter(interactor, router, this, listener).start();
    }

    /**
     * Same task as FormPresenter.submitForm; both presenters implement
     * ValidationCallbacks.Listener, but here onError2 and onMessage2 go to the email and phone
     * error displays instead of general messages.
     */
    @Override
    public void submitForm(FormItem item) {
        new FormSaveTask(interactor, router, this, listener, item).start();
    }

    @Override
    public void onComplete() {
        view.showLoading();
    }

    @Override
    public void onError2(String userId) {
        view.showEmailError(userId);
    }

    @Override
    public void onMessage2(String state) {
        view.showPhoneError(state);
    }

    /**
     * Hides both progress and the loading indicator that onComplete shows.
     */
    @Override
    public void onAccountLoaded() {
        view.hideProgress();
        view.hideLoading();
    }

    @Override
    public void onAccountFailed(String message) {
        view.hideProgress();
        view.showCityError(message);
    }

    /**
     * Replaces only the auth source for tasks started later; the view stays the one given to the
     * constructor.
     */
    @Override
    public void attachView(GoogleAuthSource listener) {
        this.listener = listener;
    }
}
