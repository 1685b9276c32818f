// Stand-in for Play services' GoogleAuthUtil (Google sign-in can't be had here). There is no Google
// account service on this machine, so a token is given only for an account the run or a test has
// signed in with signIn; any other account must first be granted by the user, as Play services say
// with UserRecoverableAuthException.
package com.google.android.gms.auth;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public final class GoogleAuthUtil {
    private static final Map<String, String> tokens = new HashMap<>();

    private GoogleAuthUtil() {
    }

    public static synchronized void signIn(String accountName, String idToken) {
        tokens.put(accountName, idToken);
    }

    public static synchronized String getToken(Context context, String accountName, String scope)
            throws java.io.IOException, GoogleAuthException {
        String token = tokens.get(accountName);
        if (token == null) {
            throw new UserRecoverableAuthException("NeedPermission", new Intent());
        }
        return token;
    }
}
