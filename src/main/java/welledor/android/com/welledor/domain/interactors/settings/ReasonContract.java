/*
 * Declares a callback that delivers one reason string.
 */
package welledor.android.com.welledor.domain.interactors.settings;

public interface ReasonContract {

    interface ReasonCallback{
        void onReason(String reason);
    }
}
