/*
 * Declares a callback that delivers a ResponseStatus together with a separate message string.
 */
package welledor.android.com.welledor.domain.interactors.login;

import welledor.android.com.welledor.model.ResponseStatus;

public interface StatusMessageContract {

    interface StatusMessageCallback {
        void onResult(ResponseStatus status, String message);
    }
}
