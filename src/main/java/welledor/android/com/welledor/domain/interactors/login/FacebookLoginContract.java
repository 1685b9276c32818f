/*
 * Declares a login view callback that receives a FacebookCallback object on success or an error
 * string on failure.
 */
package welledor.android.com.welledor.domain.interactors.login;

import welledor.android.com.welledor.model.FacebookCallback;

public interface FacebookLoginContract {

    interface FacebookLoginView{
        void onSuccess(FacebookCallback facebookCallback);
        void onFailure(String error);
    }
}
