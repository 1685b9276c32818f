/*
 * Receives a finished request's status together with the caller's callback, so it can forward it.
 */
package welledor.android.com.welledor.api;

import welledor.android.com.welledor.model.ResponseStatus;

public interface ResultCallback {

    public void deliverStatus(ResponseStatus status, int requestCode, StatusCallback callback);
}
