package welledor.android.com.welledor.core.listener.history;

import java.util.List;

import welledor.android.com.welledor.model.UserHistoryItem;

// Contract for loading user history
public interface HistoryLoader
{
    // Listener for history load results
    interface HistoryListener
    {
        void onHistoryLoaded(List<UserHistoryItem> items);
        void onHistoryError(String message);
        /**
         * Besides the list result, the empty, cleared, error and failure outcomes each have a
         * separate callback.
         */
        void onHistoryEmpty(String message);
        void onHistoryFailed(String message);
        void onHistoryCleared(String message);
    }
}
