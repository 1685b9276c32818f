/*
 * Declares a listener of four string callbacks for start, stop, error and message events.
 */
package welledor.android.com.welledor.form;

public interface FieldCallbacks {

    interface Listener {

        void onStart(String event);

        void onStop(String event);

        void onError(String event);

        void onMessage(String event);

    }

}
