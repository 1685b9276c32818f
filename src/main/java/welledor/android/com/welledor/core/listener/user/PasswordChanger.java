/*
 * Declares only a nested listener, with one success hook and two failure hooks that each take a
 * String message.
 */
package welledor.android.com.welledor.core.listener.user;

public interface PasswordChanger
{
    interface PasswordListener
    {
        void onFailure(String message);

        void onPasswordChanged(String message);

        void onPasswordRejected(String message);
    }
}
