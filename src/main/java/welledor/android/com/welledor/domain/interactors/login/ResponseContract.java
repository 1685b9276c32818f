/*
 * Declares a callback that hands a single ResponseStatus object to its implementer.
 */
package welledor.android.com.welledor.domain.interactors.login;

import welledor.android.com.welledor.model.ResponseStatus;

public interface ResponseContract {

    interface ResponseCallback{
        void onResponse(ResponseStatus response);
    }

}
