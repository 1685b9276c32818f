/*
 * Declares a callback that delivers one message string.
 */
package welledor.android.com.welledor.domain.interactors.settings;

public interface MessageOnlyContract {

    interface MessageOnlyCallback {
        void onMessage(String message);
    }

}
