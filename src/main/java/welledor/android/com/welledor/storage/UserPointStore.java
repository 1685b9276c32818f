/*
 * Fetches the user's point total and keeps it as an int in the inherited storage under user_point.
 * loadCount gives ApiClient an anonymous callback that routes to handleStatus with the callback
 * captured for that call, so overlapping loads each report to their own caller. The class's own
 * deliverStatus instead reports to the static callback set by the latest loadCount.
 */
package welledor.android.com.welledor.storage;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.api.ApiClient;
import welledor.android.com.welledor.api.StatusCallback;
import welledor.android.com.welledor.contracts.CountApi;
import welledor.android.com.welledor.auth.google.GoogleAuthParams;
import welledor.android.com.welledor.model.ResponseStatus;

/**
 * Interface between API and the user point store layer
 */
public class UserPointStore extends GoogleAuthParams implements CountApi, StatusCallback {

    ApiClient apiClient = ApiClient.getInstance();
    WelledorApplication application = WelledorApplication.getInstance();
    private static CountCallback callback;

    @Override
    public int getCount() {

        return storage.getInt("user_point");
    }

    @Override
    public void setCount(int points) {
        storage.putInt("user_point", points);
    }

    @Override
    public void loadCount(final CountApi.CountCallback callBack) {
        callback = callBack;
        apiClient.getUserPoint(application.getApplicationContext(), new StatusCallback() {
            @Override
            public void deliverStatus(ResponseStatus responseStatus, int requestCode) {
                handleStatus(responseStatus, requestCode, callBack);
            }
        });
    }

    @Override
    public void deliverStatus(ResponseStatus responseStatus, int requestCode) {
        handleStatus(responseStatus, requestCode, callback);
    }

    /**
     * For a 200 reply with request code 7, the body must be a plain integer: "150" is stored as
     * 150. A non-numeric body is logged and the stored count is kept, and the callback is notified
     * in finally either way.
     */
    private void handleStatus(ResponseStatus responseStatus, int requestCode, CountApi.CountCallback countCallback) {
        try {
            if (responseStatus.getStatus() == 200) {
                if (requestCode == 7) {
                    setCount(Integer.parseInt(responseStatus.getData()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            countCallback.onCountResponse(responseStatus);
        }
    }
}
