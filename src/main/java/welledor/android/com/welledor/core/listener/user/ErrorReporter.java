package welledor.android.com.welledor.core.listener.user;

// Contract for reporting errors to listeners
public interface ErrorReporter
{
    // Listener for error events
    interface ErrorListener
    {
        /**
         * Errors arrive either as an Exception or as a ready message string.
         */
        void onException(Exception error);
        void onErrorMessage(String message);
    }
}
