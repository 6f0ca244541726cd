// Stand-in for Google Sign-In (play-services-auth, not served here): it signs in the account that the
// sign-in screen hands back (the result intent's "authAccount" and "displayName" extras) and keeps
// it until sign-out.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    public Intent getSignInIntent() {
        // An implicit action, unlike the real explicit sign-in intent.
        return new Intent(ACTION_SIGN_IN);
    }
}
