/*
 * Starts the history tasks and relays their outcomes. setLoading begins a first-page load,
 * onHistoryResult loads a given page from the server or the cache, and loadHistory starts the
 * session-reset task, whose onComplete reaches the view. Each start builds a new task object with
 * this presenter as the callback and the current GoogleAuthSource.
 */
package welledor.android.com.welledor.presentation.presenter;

import java.util.List;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.core.listener.history.HistoryLoader;
import welledor.android.com.welledor.domain.interactors.login.VoidContract;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.model.UserHistoryItem;
import welledor.android.com.welledor.presentation.base.BasePresenter;
import welledor.android.com.welledor.presentation.contract.UserHistoryContract;
import welledor.android.com.welledor.presenter.facebook.LoginCompletePresenter;

/**
 * Points history presenter. The task's outcomes go to the view call that handles them: 401 to
 * showMessage (session reset, then showLoading opens login), no content to showEmpty, offline to
 * showTitle (reload from the cached page), other errors to showError.
 */
public class HistoryPresenter extends BasePresenter implements HistoryLoader.HistoryListener,
        VoidContract.VoidCallback, UserHistoryContract {

    private UserHistoryView view;
    /**
     * Passed into each task when it is created, so attachView affects only tasks started later.
     */
    private GoogleAuthSource listener;

    public HistoryPresenter(TaskExecutor interactor, MainThreadPoster router,
                            UserHistoryView view, GoogleAuthSource listener) {
        super(interactor, router);

        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onHistoryLoaded(List<UserHistoryItem> items) {
        view.showHistory(items);
    }

    /**
     * Each outcome has its own view call even where the names differ: onHistoryError goes to
     * showMessage, onHistoryEmpty to showError and onHistoryFailed to showEmpty. Route a new
     * outcome by what the task sends, not by the method name.
     */
    @Override
    public void onHistoryError(String message) {
        view.showMessage(message);
    }

    @Override
    public void onHistoryEmpty(String message) {
        view.showError(message);
    }

    @Override
    public void onHistoryFailed(String message) {
        view.showEmpty(message);
    }

    @Override
    public void onHistoryCleared(String message) {
        view.showTitle(message);
    }

    @Override
    public void onComplete() {
        view.showLoading();
    }

    @Override
    public void loadHistory() {
        new LoginCompletePresenter(interactor, router, this, listener).start();
    }

    @Override
    public void attachView(GoogleAuthSource listener) {
        this.listener = listener;
    }

    @Override
    public void setLoading(boolean loading) {
        // true asks the server for page 1, false reads the cached first page
        new welledor.android.com.welledor.history.presenter.HistoryPresenter(interactor, router, this, listener, loading).start();
    }

    @Override
    public void onHistoryResult(boolean remote, int page) {
        // remote and page go to the task unchanged, so a caller can ask for, say, page 3 from the
        // cache with (false, 3). No range check happens here.
        new welledor.android.com.welledor.history.presenter.HistoryPresenter(interactor, router, this, listener, remote, page).start();
    }
}
