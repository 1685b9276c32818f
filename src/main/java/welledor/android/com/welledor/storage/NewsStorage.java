/*
 * Starts the news request and parses replies into nested lists of NewsCap. loadNews stores the
 * caller's NewsCallback in a static field and passes this object to ApiClient, so deliverStatus
 * forwards each reply to the callback set last, whichever instance receives it.
 */
package welledor.android.com.welledor.storage;

import java.util.List;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.contracts.NewsApi;
import welledor.android.com.welledor.contracts.NewsApi.NewsCallback;
import welledor.android.com.welledor.auth.google.GoogleAuthParams;
import welledor.android.com.welledor.model.NewsCap;
import welledor.android.com.welledor.model.ResponseStatus;
import welledor.android.com.welledor.api.ApiClient;
import welledor.android.com.welledor.api.ResponseParser;
import welledor.android.com.welledor.api.StatusCallback;

public class NewsStorage extends GoogleAuthParams implements NewsApi, StatusCallback {

    /**
     * Static and replaced on every loadNews call, so overlapping loads all report to the newest
     * callback.
     */
    static NewsCallback callback;

    ApiClient apiClient = ApiClient.getInstance();
    WelledorApplication application = WelledorApplication.getInstance();
    private final ResponseParser localData = ResponseParser.getInstance();

    @Override
    public void deliverStatus(ResponseStatus responseStatus, int reqType) {
        callback.onNewsResponse(responseStatus);
    }

    @Override
    public void loadNews(NewsCallback newsCallback){
        callback = newsCallback;
        apiClient.getNewsCap(application.getApplicationContext(), this);
    }

    @Override
    public List<List<NewsCap>> getNewsCaps(String response) {
        // Only parses the string it is given; it makes no request and reads no stored state.
        return localData.parseNewsCaps(response);
    }
}
