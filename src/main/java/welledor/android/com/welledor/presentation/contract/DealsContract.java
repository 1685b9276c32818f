package welledor.android.com.welledor.presentation.contract;

import java.util.List;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.DealsOfDayData;
import welledor.android.com.welledor.model.PointProviderSubCategory;
import welledor.android.com.welledor.presentation.ui.ProgressView;

/**
 * loadSubCategories is declared before attachView and loadTodayDeal here.
 */
public interface DealsContract {

    interface DealsView extends ProgressView {

        /**
         * Takes a single DealsOfDayData object; subcategories arrive in a separate list call.
         */
        void showDeals(DealsOfDayData item);

        void showSubCategories(List<PointProviderSubCategory> items);

        void showMessage(String message);

        void showError(String error);

    }

    /**
     * Load the provider sub-categories
     */
    void loadSubCategories();

    /**
     * Attach the deals view
     */
    void attachView(GoogleAuthSource authSource);

    /**
     * Load today's deal
     */
    void loadTodayDeal();
}
