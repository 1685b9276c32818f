/*
 * Declares only a nested listener whose three hooks take no arguments.
 */
package welledor.android.com.welledor.core.listener.user;

public interface LogoutHandler
{
    interface LogoutListener
    {
        void onLoggedOut();

        void onLogoutFailed();

        void onSessionExpired();
    }
}
