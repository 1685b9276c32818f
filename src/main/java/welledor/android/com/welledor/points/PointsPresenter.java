/*
 * Refreshes point providers through a callback and sends the outcome to one of three listener
 * methods via posted runnables. execute() only hands this object to refreshProviders as the
 * PointsCallback. The real work happens in onPointsResponse: it parses providers and subcategories
 * from the response data, stores each non-empty list back in the data source, and posts a
 * notifier. Providers go to onProviders, a 401 goes to onErrorMessage, and every other failure
 * goes to onFallbackError.
 */
package welledor.android.com.welledor.points;

import java.util.List;

import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.contracts.PointsApi;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.callback.points.ExternalPointsWarningCallbacks;
import welledor.android.com.welledor.task.BackgroundTask;
import welledor.android.com.welledor.model.ExternalPointsProvider;
import welledor.android.com.welledor.model.PointProviderSubCategory;
import welledor.android.com.welledor.model.ResponseStatus;

public class PointsPresenter extends BackgroundTask implements ExternalPointsWarningCallbacks, PointsApi.PointsCallback {
    ExternalPointsWarningListener listener;
    private PointsApi dataSource;

    public PointsPresenter(TaskExecutor executor, MainThreadPoster poster, ExternalPointsWarningListener listener, GoogleAuthSource googleAuthSource) {
        super(executor, poster);
        this.listener = listener;
        // The auth source must also implement PointsApi, or this cast throws ClassCastException at
        // construction.
        dataSource = (PointsApi) googleAuthSource;
    }

    private void postList(List<ExternalPointsProvider> validProviders) {
        poster.post(new PointsNotifier(this, validProviders));
    }

    private void postError(String error) {
        poster.post(new PointsErrorNotifier(this, error));
    }

    private void postMessage(String message) {
        poster.post(new PointsMessageNotifier(this, message));
    }

    @Override
    public void execute() {
        // Nothing is posted here; the listener is only reached once refreshProviders calls back
        // into onPointsResponse.
        dataSource.refreshProviders(this);
    }

    @Override
    public void onPointsResponse(ResponseStatus response) {
        if (response != null) {
            if (response.getStatus() == 200) {
                List<ExternalPointsProvider> validProviders = dataSource.getProvidersFor(response.getData());
                // Subcategories come from the same data as providers and are stored whenever
                // non-empty, even if no providers are found.
                List<PointProviderSubCategory> validSubCategories = dataSource.getSubCategoriesFor(response.getData());
                if (validSubCategories != null && validSubCategories.size() > 0) {
                    dataSource.setSubCategories(validSubCategories);
                }
                // Example: a 200 response with subcategories but an empty provider list stores the
                // subcategories yet still reports the generic message through onFallbackError.
                if (validProviders != null && validProviders.size() > 0) {
                    dataSource.setProviders(validProviders);
                    postList(validProviders);
                } else {
                    postMessage(ErrorMessages.GENERIC_ERROR);
                }
            } else if (response.getStatus() == 401) {
                postError(response.getMessage());
            } else {
                postMessage(response.getMessage());
            }
        } else {
            // A null response is reported like an empty result, with the generic message.
            postMessage(ErrorMessages.GENERIC_ERROR);
        }
    }
}
