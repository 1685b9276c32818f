/*
 * Declares static data access for a GoogleAuthSource: getStaticData returns a StaticDataLists for
 * a page key, and the three load calls for general data, plans and banks each report through
 * StaticDataCallback.
 */
package welledor.android.com.welledor.contracts;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.ResponseStatus;
import welledor.android.com.welledor.model.StaticDataLists;

// Contract for static data retrieval operations
public interface StaticDataApi extends GoogleAuthSource
{
    // Callback for static data API responses
    interface StaticDataCallback
    {
        void onStaticDataResponse(ResponseStatus response);
    }

    StaticDataLists getStaticData(String page);
    void loadStaticData(StaticDataCallback callback);
    void loadPlans(StaticDataCallback callback);
    void loadBanks(StaticDataCallback callback);
}
