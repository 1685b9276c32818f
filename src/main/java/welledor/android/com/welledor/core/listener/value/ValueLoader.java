package welledor.android.com.welledor.core.listener.value;

// Contract for loading a numeric value
public interface ValueLoader
{
    // Listener for value load results
    interface ValueListener
    {
        /**
         * The value is a plain int, so a null can never arrive here.
         */
        void onValueChanged(int value);
        void onValueError(String message);
    }
}
