/*
 * Bridges the rewards screen and its background actions. Each request method builds a fresh action
 * object and starts it; the object gets the shared executor, the main-thread poster, this
 * presenter as its listener and the current auth source. Results come back through the listener
 * callbacks, and each one is forwarded unchanged to a single RewardView method, so the mapping
 * from outcome to view method lives entirely in these callbacks. attachView only swaps the source
 * for actions started afterwards; actions already started keep the reference they were built with.
 */
package welledor.android.com.welledor.presentation.presenter;

import java.util.List;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.core.listener.reward.RewardClaimer;
import welledor.android.com.welledor.core.listener.reward.RewardLoader;
import welledor.android.com.welledor.core.listener.reward.RewardRedeemer;
import welledor.android.com.welledor.core.listener.user.ErrorReporter;
import welledor.android.com.welledor.domain.interactors.login.VoidContract;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.model.RewardItem;
import welledor.android.com.welledor.presentation.base.BasePresenter;
import welledor.android.com.welledor.presentation.contract.RewardContract;
import welledor.android.com.welledor.presenter.action.ErrorPresenter;
import welledor.android.com.welledor.presenter.facebook.LoginCompletePresenter;
import welledor.android.com.welledor.presenter.reward.ContentPresenter;
import welledor.android.com.welledor.presenter.reward.RewardClaimPresenter;
import welledor.android.com.welledor.presenter.reward.RewardPresenter;

/**
 * Rewards presenter: paged list, claim (the view then plays the video) and redeem. A 401 goes to
 * showMessage (session reset, then hideLoading opens login); an invalid token on redeem to
 * showEmpty, which checks the Google token once and redeems again.
 */
public class RewardsPresenter extends BasePresenter implements RewardLoader.RewardListener,
        RewardClaimer.ClaimListener, RewardRedeemer.RedeemListener, ErrorReporter.ErrorListener,
        VoidContract.VoidCallback, RewardContract {

    /**
     * Receives every callback result; set once in the constructor and never replaced.
     */
    private RewardView view;
    /**
     * Auth source handed to each new action; attachView replaces it.
     */
    private GoogleAuthSource listener;

    public RewardsPresenter(TaskExecutor interactor, MainThreadPoster router,
                            RewardView view, GoogleAuthSource listener) {
        super(interactor, router);

        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onRewardsLoaded(List<RewardItem> rewards) {
        view.showRewards(rewards);
    }

    @Override
    public void onRewardError(String message) {
        view.showMessage(message);
    }

    @Override
    public void onRewardRedeemed(String message) {
        view.showError(message);
    }

    @Override
    public void onRewardClaimFailed(String message) {
        view.showTitle(message);
    }

    @Override
    public void onRewardExpired(String message) {
        view.showCost(message);
    }

    @Override
    public void onClaimed() {
        view.showLoading();
    }

    @Override
    public void onRedeemSuccess(String message) {
        view.showPoints(message);
    }

    @Override
    public void onRedeemFailed(String message) {
        // The comparison ignores case, so any casing of the token-error text takes the showEmpty
        // path; a null message skips the comparison and reaches showDescription as null.
        if (message != null && message.equalsIgnoreCase("invalid_signature_token")) {
            view.showEmpty();
        } else {
            view.showDescription(message);
        }
    }

    @Override
    public void onErrorMessage(String token) {
        view.showImage(token);
    }

    @Override
    public void onException(Exception e) {
        view.showException(e);
    }

    @Override
    public void onComplete() {
        view.hideLoading();
    }

    @Override
    public void attachView(GoogleAuthSource listener) {
        this.listener = listener;
    }

    @Override
    public void detachView() {
        // Starts an ErrorPresenter action with this presenter as listener; its outcome arrives
        // through onErrorMessage, which goes to showImage, or through onException.
        new ErrorPresenter(interactor, router, this, listener).start();
    }

    @Override
    public void loadRewards() {
        new ContentPresenter(interactor, router, this, listener).start();
    }

    @Override
    public void refreshRewards() {
        // Starts a LoginCompletePresenter action with this presenter as its listener and the
        // current source.
        new LoginCompletePresenter(interactor, router, this, listener).start();
    }

    @Override
    public void setLoading(boolean loading) {
        // true asks the server for page 1, false reads the cached first page
        new RewardPresenter(interactor, router, this, listener, loading).start();
    }

    @Override
    public void redeemReward(RewardItem item) {
        // The item is handed unchanged to a RewardClaimPresenter action.
        new RewardClaimPresenter(interactor, router, this, listener, item).start();
    }

    @Override
    public void onRewardResult(boolean remote, int page) {
        // Same RewardPresenter action as setLoading, but the page number is passed through exactly
        // as given.
        new RewardPresenter(interactor, router, this, listener, remote, page).start();
    }
}
