/*
 * Tracks a background ErrorPresenter run for a paged view. loadPage starts the run, onPageScrolled
 * turns progress counts into a whole percentage, and the two result callbacks forward to the view.
 * Once reset has set the stopped flag, token and exception results are dropped, while progress
 * updates still reach the view.
 */
package welledor.android.com.welledor.presentation.presenter;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.core.listener.user.ErrorReporter;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.presentation.base.BasePresenter;
import welledor.android.com.welledor.presentation.contract.PagedContract;
import welledor.android.com.welledor.presenter.action.ErrorPresenter;

/**
 * Splash's presenter: loading is the pending Google token request. Each stage reported through
 * onPageScrolled shows as a percentage; the token (or "" when there is none) ends loading through
 * showError, a failure through showException.
 */
public class SettingsPresenter extends BasePresenter implements PagedContract, ErrorReporter.ErrorListener {

    private PagedView view;
    private GoogleAuthSource listener;
    /**
     * Set by reset and never cleared, so an instance stops delivering results for good once reset
     * is called.
     */
    private boolean stopped = false;

    public SettingsPresenter(TaskExecutor interactor, MainThreadPoster router, PagedView view,
                             GoogleAuthSource listener) {
        super(interactor, router);
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void reset() {
        stopped = true;
    }

    @Override
    public void loadPage() {
        new ErrorPresenter(interactor, router, this, listener).start();
    }

    @Override
    public void onPageScrolled(int last, int total) {
        // Integer math with the multiplication first: 3 of 8 gives 300 / 8 = 37, whereas 3 / 8 *
        // 100 would give 0.
        view.showPage(last * 100 / total);
    }

    @Override
    public void onErrorMessage(String token) {
        if (!stopped) {
            view.showError(token);
        }
    }

    @Override
    public void onException(Exception error) {
        if (!stopped) {
            view.showException(error);
        }
    }
}
