/*
 * Declares only a nested listener: the success hook gets the UserItem, and the three other hooks
 * each get a String message.
 */
package welledor.android.com.welledor.core.listener.user;

import welledor.android.com.welledor.model.UserItem;

// Interface for fetching user data
public interface UserFetcher
{
    interface UserFetchListener
    {
        void onFailure(String message);

        void onUserFetched(UserItem user);

        void onUserNotFound(String message);

        void onUserFetchFailed(String message);
    }
}
