/*
 * Caller-side receiver of a request's status, tagged by its request code.
 */
package welledor.android.com.welledor.api;

import welledor.android.com.welledor.model.ResponseStatus;

public interface StatusCallback {

    public void deliverStatus(ResponseStatus status, int requestCode);
}
