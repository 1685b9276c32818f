/*
 * Declares a listener with three string callbacks, one each for info, warning and failure events.
 */
package welledor.android.com.welledor.callback;

public interface StringCallbacks {

    interface Listener {
        void onInfo(String event);

        void onWarning(String event);

        void onFailure(String event);
    }
}
