package welledor.android.com.welledor.core.listener.user;

// Contract for toggling a flag
public interface FlagToggler
{
    // Callback for toggle state change
    interface ToggleListener
    {
        /**
         * This is the only method, so a lambda can implement this listener.
         */
        void onToggled(boolean enabled);
    }
}
