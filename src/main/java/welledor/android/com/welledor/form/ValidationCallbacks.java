/*
 * Declares a listener with two string callbacks, one for errors and one for messages.
 */
package welledor.android.com.welledor.form;

public interface ValidationCallbacks {

    interface Listener {

        void onError2(String event);

        void onMessage2(String event);

    }

}
