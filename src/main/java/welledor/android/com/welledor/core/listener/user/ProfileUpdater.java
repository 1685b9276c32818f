package welledor.android.com.welledor.core.listener.user;

// Contract for profile update operations
public interface ProfileUpdater
{
    // Listener for profile update results
    interface ProfileListener
    {
        /**
         * The result is an int state code, not the updated profile.
         */
        void onProfileUpdated(int state);
        void onProfileFailed(String message);
    }
}
