/*
 * Searches point providers for one category key and reports the result to a listener through the
 * MainThreadPoster. execute() calls searchProviders with the key fixed at construction. It then
 * posts an ExternalPointsNotifier for a non-empty list, or an ExternalErrorNotifier with the
 * generic message otherwise. Both notifiers read the package-private listener field when they run.
 */
package welledor.android.com.welledor.points;

import java.util.List;

import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.contracts.PointsApi;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.callback.points.ExternalPointsCallbacks;
import welledor.android.com.welledor.task.BackgroundTask;
import welledor.android.com.welledor.model.ExternalPointsProvider;

public class ExternalPointsPresenter extends BackgroundTask implements ExternalPointsCallbacks {
    ExternalProvidersListener listener;
    private PointsApi dataSource;
    private String providerKey;

    public ExternalPointsPresenter(TaskExecutor executor, MainThreadPoster poster, ExternalProvidersListener listener, GoogleAuthSource googleAuthSource, String category) {
        super(executor, poster);
        this.listener = listener;
        // The auth source must also implement PointsApi, or this cast throws ClassCastException
        // when the presenter is built.
        dataSource = (PointsApi) googleAuthSource;
        providerKey = category;
    }

    private void postPoints(List<ExternalPointsProvider> providers) {
        poster.post(new ExternalPointsNotifier(this, providers));
    }

    private void postError(String error) {
        poster.post(new ExternalErrorNotifier(this, error));
    }

    @Override
    public void execute() {
        List<ExternalPointsProvider> validProviders = dataSource.searchProviders(providerKey);
        // Null and empty results are both treated as failure, so the listener never receives an
        // empty provider list.
        if (validProviders != null && validProviders.size() > 0) {
            postPoints(validProviders);
        } else {
            postError(ErrorMessages.GENERIC_ERROR);
        }
    }
}
