/*
 * Declares points-provider access for a GoogleAuthSource around two lists, one of
 * ExternalPointsProvider and one of PointProviderSubCategory. Each list has a setter and getters
 * that take a String to narrow the result. Providers can also be searched, filtered, cleared or
 * refreshed.
 */
package welledor.android.com.welledor.contracts;

import java.util.List;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.ExternalPointsProvider;
import welledor.android.com.welledor.model.PointProviderSubCategory;
import welledor.android.com.welledor.model.ResponseStatus;

// Contract for fetching and filtering points providers
public interface PointsApi extends GoogleAuthSource
{
    List<PointProviderSubCategory> getSubCategories();

    List<ExternalPointsProvider> getProvidersFor(String param);

    void setProviders(List<ExternalPointsProvider> providers);

    /**
     * The only method here that takes a PointsCallback, so refresh results come back as a
     * ResponseStatus.
     */
    void refreshProviders(PointsCallback callback);

    /**
     * Unlike the other getters in this contract, declared to throw Exception.
     */
    List<ExternalPointsProvider> getProviders() throws Exception;

    List<ExternalPointsProvider> searchProviders(String query);

    void setSubCategories(List<PointProviderSubCategory> subCategories);

    List<PointProviderSubCategory> getSubCategoriesFor(String query);

    void clearProviders();

    List<ExternalPointsProvider> filterProviders(String category);

    // Listener for provider updates
    interface PointsCallback
    {
        void onPointsResponse(ResponseStatus status);
    }
}
