/*
 * Declares only a nested listener, with one success hook and two failure hooks that each get a
 * message.
 */
package welledor.android.com.welledor.core.listener.user;

public interface PasswordResetter
{
    interface ResetListener
    {
        void onFailure(String message);

        void onResetSent(String message);

        void onResetFailed(String message);
    }
}
