/*
 * Declares only a nested listener, with one success hook and two failure hooks that each get a
 * message.
 */
package welledor.android.com.welledor.core.listener.user;

public interface AccountDeleter
{
    interface DeleteListener
    {
        void onFailure(String message);

        void onDeleted(String message);

        void onDeleteFailed(String message);
    }
}
