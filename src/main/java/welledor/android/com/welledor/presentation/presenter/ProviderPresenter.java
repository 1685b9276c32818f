/*
 * Fetches external points providers for a key and shows them on an ExternalPointsView.
 * loadProviders shows progress before starting the task, and onProviders and onError each hide it
 * before showing their result.
 */
package welledor.android.com.welledor.presentation.presenter;

import java.util.List;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.callback.points.ExternalPointsCallbacks;
import welledor.android.com.welledor.model.ExternalPointsProvider;
import welledor.android.com.welledor.presentation.contract.ExternalPointsContract;
import welledor.android.com.welledor.presentation.base.BasePresenter;

public class ProviderPresenter extends BasePresenter implements
        ExternalPointsCallbacks.ExternalProvidersListener, ExternalPointsContract {

    private ExternalPointsView view;
    private GoogleAuthSource listener;

    public ProviderPresenter(TaskExecutor interactor, MainThreadPoster router,
                             ExternalPointsView view, GoogleAuthSource listener) {
        super(interactor, router);

        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onProviders(List<ExternalPointsProvider> items) {
        view.hideProgress();
        view.showProviders(items);
    }

    @Override
    public void onError(String detail) {
        view.hideProgress();
        view.showMessage(detail);
    }

    @Override
    public void loadProviders(String privateKey) {
        view.showProgress();
        // Written with its package because this package has its own ExternalPointsPresenter, so
        // the simple name would resolve to that class instead of the points task.
        new welledor.android.com.welledor.points.ExternalPointsPresenter(interactor, router, this, listener, privateKey).start();
    }
}
