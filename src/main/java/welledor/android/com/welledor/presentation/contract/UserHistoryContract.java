package welledor.android.com.welledor.presentation.contract;

import java.util.List;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.UserHistoryItem;
import welledor.android.com.welledor.presentation.ui.ProgressView;

public interface UserHistoryContract {

    interface UserHistoryView extends ProgressView {

        /**
         * For these items, getDescription returns an empty string when the timestamp is missing or
         * fails to parse.
         */
        void showHistory(List<UserHistoryItem> history);

        void showTitle(String title);

        /**
         * The empty state still receives a points string.
         */
        void showEmpty(String points);

        void showMessage(String message);

        void showError(String error);

        void showLoading();

    }

    /**
     * Load the history
     */
    void loadHistory();

    /**
     * Attach the history view and Google auth source
     */
    void attachView(GoogleAuthSource authSource);

    /**
     * Set the loading
     */
    void setLoading(boolean l);

    /**
     * Handle a history result
     */
    void onHistoryResult(boolean success, int request);
}
