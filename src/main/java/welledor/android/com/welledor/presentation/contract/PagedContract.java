/*
 * Contract for paged loading. The presenter loads and resets pages and receives scroll positions
 * as last and total counts through onPageScrolled. The view shows a page number, messages, errors,
 * exceptions and a loading flag.
 */
package welledor.android.com.welledor.presentation.contract;

import welledor.android.com.welledor.presentation.ui.ProgressView;

public interface PagedContract {

    interface PagedView extends ProgressView {

        void showPage(int page);

        void showMessage(String message);

        void showError(String error);

        void showException(Exception e);

        void setLoading(boolean verdict);

    }

    /**
     * Reset the paged view
     */
    void reset();

    /**
     * Load a page
     */
    void loadPage();

    /**
     * Handle paging state
     */
    void onPageScrolled(int last, int total);

}
