/*
 * Declares a count contract on top of GoogleAuthSource: loadCount reports a ResponseStatus through
 * CountCallback, and getCount and setCount are offered alongside it.
 */
package welledor.android.com.welledor.contracts;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.ResponseStatus;

// Interface for fetching generic counts
public interface CountApi extends GoogleAuthSource
{
    int getCount();

    interface CountCallback
    {
        void onCountResponse(ResponseStatus status);
    }

    void loadCount(CountCallback callback);
    void setCount(int count);
}
