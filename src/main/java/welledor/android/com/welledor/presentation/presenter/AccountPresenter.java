/*
 * Drives the account and profile screen. Each request method builds a new task object from the
 * shared executor, poster and GoogleAuthSource, passes this presenter as its callback target, and
 * calls start on it. Results come back through the many callback interfaces the class implements,
 * and each callback hands its value to one ProfileView method. Only logout shows a progress
 * indicator, so only the three referral callbacks named there hide it. The listener field can be
 * replaced through attachView, which changes what later tasks receive.
 */
package welledor.android.com.welledor.presentation.presenter;

import java.util.List;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.core.listener.user.ProfileUpdater;
import welledor.android.com.welledor.core.listener.user.ReferralLoader;
import welledor.android.com.welledor.core.listener.user.ReferralSubmitter;
import welledor.android.com.welledor.core.listener.user.UserLoader;
import welledor.android.com.welledor.domain.interactors.login.VoidContract;
import welledor.android.com.welledor.presenter.action.AuthPresenter;
import welledor.android.com.welledor.presenter.action.CountPresenter;
import welledor.android.com.welledor.presenter.action.ReferralPresenter;
import welledor.android.com.welledor.presenter.action.UserPresenter;
import welledor.android.com.welledor.presenter.facebook.LoginCompletePresenter;
import welledor.android.com.welledor.points.PointsPresenter;
import welledor.android.com.welledor.settings.toggles.ClosePresenter;
import welledor.android.com.welledor.settings.toggles.ResetPresenter;
import welledor.android.com.welledor.settings.toggles.SecondTogglePresenter;
import welledor.android.com.welledor.settings.toggles.ThirdTogglePresenter;
import welledor.android.com.welledor.callback.points.ExternalPointsWarningCallbacks;
import welledor.android.com.welledor.domain.interactors.settings.BooleanCallbackContract;
import welledor.android.com.welledor.domain.interactors.settings.DetailMessageContract;
import welledor.android.com.welledor.domain.interactors.settings.ReasonContract;
import welledor.android.com.welledor.domain.interactors.settings.ToggleContract;
import welledor.android.com.welledor.model.ExternalPointsProvider;
import welledor.android.com.welledor.model.Referral;
import welledor.android.com.welledor.model.UserItem;
import welledor.android.com.welledor.presentation.contract.ProfileContract;
import welledor.android.com.welledor.presentation.base.BasePresenter;

public class AccountPresenter extends BasePresenter implements
        ExternalPointsWarningCallbacks.ExternalPointsWarningListener, VoidContract.VoidCallback,
        BooleanCallbackContract.BooleanCallback, ToggleContract.ToggleCallback,
        DetailMessageContract.DetailMessageCallback, ReasonContract.ReasonCallback,
        ProfileUpdater.ProfileListener, UserLoader.UserListener,
        ReferralSubmitter.ReferralSubmitListener, ReferralLoader.ReferralLoadListener, ProfileContract {

    /**
     * Screen that receives every result; set once in the constructor and never reassigned in this
     * class.
     */
    private ProfileView view;
    /**
     * Auth source handed to each new task; attachView may swap it after construction.
     */
    private GoogleAuthSource listener;

    public AccountPresenter(TaskExecutor interactor, MainThreadPoster router, ProfileView view,
                            GoogleAuthSource listener) {
        super(interactor, router);

        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onProviders(List<ExternalPointsProvider> providers) {
        view.showProviders(providers);
    }

    @Override
    public void onErrorMessage(String email) {
        view.showError(email);
    }

    @Override
    public void onResult(boolean completed) {
        view.setRefreshDone(completed);
    }

    @Override
    public void onDetailMessage(String email) {
        view.showEmail(email);
    }

    @Override
    public void onFallbackError(String phone) {
        view.showDesignation(phone);
    }

    @Override
    public void onReason(String address) {
        view.showPhone(address);
    }

    /**
     * One of three callbacks that hide progress before showing content; every other callback
     * updates the view without touching progress.
     */
    @Override
    public void onReferralMessage(String detail) {
        view.hideProgress();
        view.showError(detail);
    }

    @Override
    public void onReferralFailed(String message) {
        view.hideProgress();
        view.showCity(message);
    }

    /**
     * Unlike the other referral callbacks, neither this nor onReferralSubmitted hides progress.
     */
    @Override
    public void onReferralRejected(String count) {
        view.showName(count);
    }

    @Override
    public void onReferralSubmitted(int points) {
        view.showPoints(points);
    }

    @Override
    public void onReferralLoaded(Referral item) {
        view.hideProgress();
        view.showReferral(item);
    }

    @Override
    public void onToggle(boolean enabled) {
        view.setLogoutVisible(enabled);
    }

    @Override
    public void onProfileFailed(String error) {
        view.showAvatar(error);
    }

    @Override
    public void onProfileUpdated(int score) {
        view.showRank(score);
    }

    @Override
    public void onUserLoaded(UserItem item) {
        view.showUser(item);
    }

    /**
     * Replaces the auth source for tasks started from now on; a task already built received the
     * earlier reference as a constructor argument and is not changed by this assignment.
     */
    @Override
    public void attachView(GoogleAuthSource listener) {
        this.listener = listener;
    }

    /**
     * Starts a PointsPresenter with the current listener; the view and listener fields are left as
     * they are, so later callbacks still reach the same view.
     */
    @Override
    public void detachView() {
        new PointsPresenter(interactor, router, this, listener).start();
    }

    @Override
    public void onUserFailed(String foregroundResume) {
        view.showMessage(foregroundResume);
    }

    /**
     * Every presenter here that starts LoginCompletePresenter implements VoidContract.VoidCallback
     * and maps onComplete to showLoading in the same way.
     */
    @Override
    public void onComplete() {
        view.showLoading();
    }

    /**
     * This presenter supplies both the shared executor and poster and the callback target of the
     * CountPresenter.
     */
    @Override
    public void loadProviders() {
        new CountPresenter(interactor, router, this, listener).start();
    }

    /**
     * The flag goes straight into the AuthPresenter constructor; no view state changes before the
     * task starts.
     */
    @Override
    public void setRefreshing(boolean enabled) {
        new AuthPresenter(interactor, router, this, listener, enabled).start();
    }

    /**
     * As with setRefreshing and setSaving, the boolean is only forwarded to the task and never
     * stored here.
     */
    @Override
    public void setEditable(boolean editable) {
        new ResetPresenter(interactor, router, this, listener, editable).start();
    }

    @Override
    public void logout() {
        // Progress shown here is hidden in onReferralLoaded, onReferralFailed or onReferralMessage.
        view.showProgress();
        // The task is not kept, so calling logout twice starts two independent tasks and shows
        // progress twice.
        new ReferralPresenter(interactor, router, this, listener).start();
    }

    @Override
    public void setSaving(boolean saves) {
        new ClosePresenter(interactor, router, this, listener, saves).start();
    }

    /**
     * Takes no arguments, so the ThirdTogglePresenter depends only on the shared executor, poster,
     * current listener and this callback target.
     */
    @Override
    public void saveProfile() {
        new ThirdTogglePresenter(interactor, router, this, listener).start();
    }

    @Override
    public void refreshProfile() {
        new UserPresenter(interactor, router, this, listener).start();
    }

    @Override
    public void loadProfile() {
        new SecondTogglePresenter(interactor, router, this, listener).start();
    }

    @Override
    public void loadReferral() {
        // Also started by FacebookPresenter.logout, QuestionFormPresenter.clearForm,
        // QuestionPresenter.finishQuiz and SignInPresenter.login, each with its own presenter as
        // callback target.
        new LoginCompletePresenter(interactor, router, this, listener).start();
    }
}
