package welledor.android.com.welledor.core.listener.user;

// Contract for loading account-related data
public interface AccountLoader
{
    // Callback for account operations
    interface AccountListener
    {
        void onError(String message);
        /**
         * Success carries no data, only the notice that loading finished.
         */
        void onAccountLoaded();
        void onAccountFailed(String message);
    }
}
