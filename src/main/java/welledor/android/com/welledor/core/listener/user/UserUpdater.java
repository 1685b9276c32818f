/*
 * Declares only a nested listener: onUserUpdated gets a UserItem, and the three failure-side hooks
 * each get a String message.
 */
package welledor.android.com.welledor.core.listener.user;

import welledor.android.com.welledor.model.UserItem;

public interface UserUpdater
{
    interface UserUpdateListener
    {
        void onFailure(String message);

        void onUserUpdated(UserItem user);

        void onUpdateRejected(String message);

        void onUpdateFailed(String message);
    }
}
