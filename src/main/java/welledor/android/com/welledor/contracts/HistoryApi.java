/*
 * Declares history access for a GoogleAuthSource: getHistory and getHistoryFor return
 * UserHistoryItem lists, and loadHistoryPage takes a page and size and answers through
 * HistoryCallback.
 */
package welledor.android.com.welledor.contracts;

import java.util.List;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.ResponseStatus;
import welledor.android.com.welledor.model.UserHistoryItem;

// Interface for reading user history
public interface HistoryApi extends GoogleAuthSource
{
    List<UserHistoryItem> getHistory();
    List<UserHistoryItem> getHistoryFor(String type);

    interface HistoryCallback
    {
        void onHistoryResponse(ResponseStatus status);
        /**
         * The callback itself must also supply a history count as an int.
         */
        int getHistoryCount();
    }

    void loadHistoryPage(HistoryCallback callback, int page, int size);
}
