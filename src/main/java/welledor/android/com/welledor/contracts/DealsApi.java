/*
 * Declares deals access for a GoogleAuthSource: setDeals and getDeals handle a list of
 * DealsOfDayData, getTodayDeal returns a single entry, and DealsCallback carries a ResponseStatus.
 */
package welledor.android.com.welledor.contracts;

import java.util.List;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.DealsOfDayData;
import welledor.android.com.welledor.model.ResponseStatus;

// Contract for deals management operations
public interface DealsApi extends GoogleAuthSource
{
    // Callback for deals API responses
    interface DealsCallback
    {
        void onDealsResponse(ResponseStatus status);
    }

    void setDeals(List<DealsOfDayData> deals);
    void refreshDeals();
    DealsOfDayData getTodayDeal();
    /**
     * Declared to throw Exception, so callers must catch or propagate it.
     */
    List<DealsOfDayData> getDeals() throws Exception;
}
