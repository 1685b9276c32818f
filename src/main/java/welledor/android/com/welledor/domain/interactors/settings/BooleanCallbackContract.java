/*
 * Declares a callback that reports a single boolean success flag.
 */
package welledor.android.com.welledor.domain.interactors.settings;

public interface BooleanCallbackContract {

    interface BooleanCallback {
        void onResult(boolean success);
    }

}
