/*
 * Loads user and referral data for a ReferralView. loadReferralData starts a UserPresenter without
 * showing progress, while detachView shows progress and starts a ReferralPresenter.
 * onReferralLoaded and onReferralFailed hide progress; the user callbacks do not.
 */
package welledor.android.com.welledor.presentation.presenter;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.core.listener.user.ReferralLoader;
import welledor.android.com.welledor.core.listener.user.UserLoader;
import welledor.android.com.welledor.presenter.action.ReferralPresenter;
import welledor.android.com.welledor.presenter.action.UserPresenter;
import welledor.android.com.welledor.model.Referral;
import welledor.android.com.welledor.model.UserItem;
import welledor.android.com.welledor.presentation.contract.ReferralContract;
import welledor.android.com.welledor.presentation.base.BasePresenter;

public class SignUpPresenter extends BasePresenter implements UserLoader.UserListener,
        ReferralLoader.ReferralLoadListener, ReferralContract {

    private ReferralView view;
    private GoogleAuthSource listener;

    public SignUpPresenter(TaskExecutor interactor, MainThreadPoster router, ReferralView view,
                           GoogleAuthSource listener) {
        super(interactor, router);

        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onUserLoaded(UserItem item) {
        view.showUser(item);
    }

    /**
     * Shown without touching progress, since only detachView shows it.
     */
    @Override
    public void onUserFailed(String message) {
        view.showMessage(message);
    }

    @Override
    public void onReferralLoaded(Referral referral) {
        view.hideProgress();
        view.showReferral(referral);
    }

    @Override
    public void onReferralFailed(String message) {
        view.hideProgress();
        view.showError(message);
    }

    @Override
    public void loadReferralData() {
        new UserPresenter(interactor, router, this, listener).start();
    }

    /**
     * Affects only tasks created after this call; the view reference is never replaced.
     */
    @Override
    public void attachView(GoogleAuthSource listener) {
        this.listener = listener;
    }

    @Override
    public void detachView() {
        view.showProgress();
        new ReferralPresenter(interactor, router, this, listener).start();
    }
}
