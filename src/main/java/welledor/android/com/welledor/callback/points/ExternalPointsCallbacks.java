package welledor.android.com.welledor.callback.points;

import java.util.List;

import welledor.android.com.welledor.model.ExternalPointsProvider;

/**
 * Tasks that read providers from the database; the listener gets the list or an error.
 */
public interface ExternalPointsCallbacks {

    interface ExternalProvidersListener {
        void onProviders(List<ExternalPointsProvider> providers);

        void onError(String error);
    }
}
