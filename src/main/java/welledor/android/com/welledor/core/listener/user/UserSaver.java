/*
 * Declares only a nested listener: onUserSaved gets the saved UserItem, and the other two hooks
 * each get a String message.
 */
package welledor.android.com.welledor.core.listener.user;

import welledor.android.com.welledor.model.UserItem;

public interface UserSaver
{
    interface UserSaveListener
    {
        void onFailure(String message);

        void onUserSaved(UserItem user);

        void onSaveRejected(String message);
    }
}
