/*
 * Holds a Facebook SDK CallbackManager together with a login-result callback so both can be passed
 * around as one object. It only stores them and registers nothing itself.
 */
package welledor.android.com.welledor.model;

import com.facebook.CallbackManager;
import com.facebook.login.LoginResult;

public class FacebookCallback {

    CallbackManager callbackManager;
    /**
     * The type is fully qualified because this class's own name hides the SDK's FacebookCallback
     * interface.
     */
    com.facebook.FacebookCallback<LoginResult> callback;

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    public void setCallbackManager(CallbackManager callbackManager) {
        this.callbackManager = callbackManager;
    }

    public com.facebook.FacebookCallback<LoginResult> getCallback() {
        return callback;
    }

    public void setCallback(com.facebook.FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }


}
