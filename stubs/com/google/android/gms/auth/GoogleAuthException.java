// Stand-in for Play services' auth exception types (a sign-in service that can't be had here).
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
