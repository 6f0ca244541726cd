// Stand-in for play-services-auth's GoogleAuthUtil, which the Drive credential calls for a token (not
// served here): it gives a token for the account signed in with the Google Sign-In stand-in.
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
