// Stand-in for the Facebook SDK's LoginManager (Facebook sign-in can't be had here). The run or a
// test names the Facebook user with signInAs (a Graph-style profile with at least "id"); a login then
// succeeds with a token for that user, or is cancelled when no user is named. The outcome reaches the
// registered callback on the main thread, as the SDK's activity result would.
package com.facebook.login;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import org.json.JSONObject;

import java.util.Collection;
import java.util.Date;
import java.util.UUID;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();
    private static JSONObject user;

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    public static void signInAs(JSONObject profile) {
        user = profile;
    }

    /** The profile of the user that the token was given to, or null. */
    public static JSONObject getProfile(AccessToken token) {
        if (token == null || user == null || !user.optString("id").equals(token.getUserId())) {
            return null;
        }
        return user;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (user == null) {
                    if (callback != null) {
                        callback.onCancel();
                    }
                    return;
                }
                AccessToken token = new AccessToken(UUID.randomUUID().toString(), user.optString("id"),
                        new Date(System.currentTimeMillis() + 60L * 24 * 3600 * 1000));
                AccessToken.setCurrentAccessToken(token);
                if (callback != null) {
                    callback.onSuccess(new LoginResult(token));
                }
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
