/*
 * Declares a callback that delivers one detail message string.
 */
package welledor.android.com.welledor.domain.interactors.settings;

public interface DetailMessageContract {

    interface DetailMessageCallback{
        void onDetailMessage(String message);
    }
}
