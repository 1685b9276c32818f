package welledor.android.com.welledor.callback.deals;

import welledor.android.com.welledor.model.DealsOfDayData;

/**
 * Tasks that read the deal of the day from the database.
 */
public interface DealsCallbacks {

    interface DealsListener {
        void onSuccess(DealsOfDayData deal);

        void onFailure(String error);
    }
}
