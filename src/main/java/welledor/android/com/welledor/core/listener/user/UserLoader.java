package welledor.android.com.welledor.core.listener.user;

import welledor.android.com.welledor.model.UserItem;

// Contract for loading user data
public interface UserLoader
{
    // Callback for user load operations
    interface UserListener
    {
        /**
         * Success delivers one UserItem, while failure carries only a message.
         */
        void onUserLoaded(UserItem user);
        void onUserFailed(String message);
    }
}
