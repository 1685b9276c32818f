package welledor.android.com.welledor.core.listener.video;

public interface VideoActionHandler
{
    // Listener for video action results
    interface VideoActionListener
    {
        /**
         * Only error outcomes exist, so a successful action triggers no callback here.
         */
        void onActionError(String message);
        void onActionFailed(String message);
    }
}
