package welledor.android.com.welledor.contracts;

import java.util.List;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.NewsCap;
import welledor.android.com.welledor.model.ResponseStatus;

// Contract for accessing news content models
public interface NewsApi extends GoogleAuthSource
{
    // Callback for news API responses
    interface NewsCallback
    {
        void onNewsResponse(ResponseStatus response);
    }

    /**
     * The result is nested: an outer list whose elements are lists of NewsCap.
     */
    List<List<NewsCap>> getNewsCaps(String category);
    void loadNews(NewsCallback callback);
}
