/*
 * Fetches the user's history page by page and caches one response body in the inherited storage
 * for getHistory. loadHistoryPage stores the callback in a static field and passes this object to
 * ApiClient. deliverStatus caches a 200 body for request code 8, or an empty string for a 204, but
 * only when the callback's getHistoryCount() is 1, and then notifies the callback. getHistoryFor
 * parses any body it is given through ResponseParser.
 */
package welledor.android.com.welledor.storage;

import java.util.List;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.api.ApiClient;
import welledor.android.com.welledor.api.ResponseParser;
import welledor.android.com.welledor.api.StatusCallback;
import welledor.android.com.welledor.contracts.HistoryApi;
import welledor.android.com.welledor.auth.google.GoogleAuthParams;
import welledor.android.com.welledor.model.ResponseStatus;
import welledor.android.com.welledor.model.UserHistoryItem;

/**
 * Interface between API and the store layer
 *
 */
public class UserHistoryStore extends GoogleAuthParams implements HistoryApi, StatusCallback {
    /**
     * Static and shared across instances, so the most recent loadHistoryPage call decides who
     * receives each reply.
     */
    private static HistoryCallback callback;
    ApiClient apiClient = ApiClient.getInstance();
    WelledorApplication application = WelledorApplication.getInstance();
    private final ResponseParser parser = ResponseParser.getInstance();

    @Override
    public void deliverStatus(ResponseStatus responseStatus, int requestCode) {
        try {
            if (responseStatus.getStatus() == 200) {
                if (requestCode == 8) {
                    // With getHistoryCount() at 2, a 200 leaves the body cached by the earlier
                    // count-1 reply untouched.
                    if (callback.getHistoryCount() == 1) {
                        saveUserHistoryResponse(responseStatus.getData());
                    }
                }
            }else if (responseStatus.getStatus() == 204) {
                if (requestCode == 8) {
                    if (callback.getHistoryCount() == 1) {
                        saveUserHistoryResponse("");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // In finally, so the callback is notified even if reading the count or saving throws.
            callback.onHistoryResponse(responseStatus);
        }

    }

    private void saveUserHistoryResponse(String savedResponse) {
        storage.putString("user_history_list_response", savedResponse);
    }

    private String getUserHistoryResponse() {
        return storage.getString("user_history_list_response");
    }

    @Override
    public void loadHistoryPage(HistoryCallback callback, int pageSize, int pageNumber) {
        // The parameter hides the static field, so the class name is needed to reach it.
        UserHistoryStore.callback = callback;
        apiClient.getUserHistory(application.getApplicationContext(), pageSize, pageNumber, this);
    }

    @Override
    public List<UserHistoryItem> getHistory() {
        // Parses whatever was cached last, which is an empty string after a 204.
        return getHistoryFor(getUserHistoryResponse());
    }

    @Override
    public List<UserHistoryItem> getHistoryFor(String historyList) {
        return parser.parseUserHistory(historyList);
    }
}
