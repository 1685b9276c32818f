package welledor.android.com.welledor.callback.points;

import java.util.List;

import welledor.android.com.welledor.model.ExternalPointsProvider;

/**
 * Tasks that refresh providers from the server; a 401 goes to onErrorMessage, other failures to
 * onFallbackError.
 */
public interface ExternalPointsWarningCallbacks {

    interface ExternalPointsWarningListener {
        void onProviders(List<ExternalPointsProvider> providers);

        void onErrorMessage(String error);

        void onFallbackError(String message);
    }
}
