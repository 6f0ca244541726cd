// Stand-in for play-services-auth's GoogleAuthUtil, which the Drive credential calls for a token (not
// served here): it gives a token for the account signed in with the Google Sign-In stand-in.
package com.google.android.gms.auth;

import android.content.Intent;

public class UserRecoverableAuthException extends GoogleAuthException {
    private final Intent intent;

    public UserRecoverableAuthException(String message, Intent intent) {
        super(message);
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
