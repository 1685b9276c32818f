/*
 * Loads external points providers for one table and passes the outcome to a PointsProviderView.
 * loadProviders starts a ProviderPointsPresenter with this presenter as callback target, and
 * onProviders and onError hand lists and messages to the view. No progress indicator is shown or
 * hidden here.
 */
package welledor.android.com.welledor.presentation.presenter;

import java.util.List;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.points.ProviderPointsPresenter;
import welledor.android.com.welledor.callback.points.ExternalPointsCallbacks;
import welledor.android.com.welledor.model.ExternalPointsProvider;
import welledor.android.com.welledor.presentation.contract.PointsProviderContract;
import welledor.android.com.welledor.presentation.base.BasePresenter;

public class ExternalPointsPresenter extends BasePresenter implements
        ExternalPointsCallbacks.ExternalProvidersListener, PointsProviderContract {

    private PointsProviderView view;
    private GoogleAuthSource listener;

    public ExternalPointsPresenter(TaskExecutor interactor, MainThreadPoster router,
                                   PointsProviderView view, GoogleAuthSource listener) {
        super(interactor, router);

        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onProviders(List<ExternalPointsProvider> providers) {
        view.showProviders(providers);
    }

    @Override
    public void onError(String error) {
        view.showMessage(error);
    }

    /**
     * The table string is forwarded unchanged; each call creates a new, unstored task, so repeated
     * calls are neither merged nor cancelled by this presenter.
     */
    @Override
    public void loadProviders(String table) {
        new ProviderPointsPresenter(interactor, router, this, listener, table).start();
    }
}
