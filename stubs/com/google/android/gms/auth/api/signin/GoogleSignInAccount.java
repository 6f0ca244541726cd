// Stand-in for Google Sign-In (play-services-auth, not served here): it signs in the account that the
// sign-in screen hands back (the result intent's "authAccount" and "displayName" extras) and keeps
// it until sign-out.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.net.Uri;

public class GoogleSignInAccount {
    private final String email;
    private final String displayName;
    private final String idToken;

    GoogleSignInAccount(String email, String displayName, String idToken) {
        this.email = email;
        this.displayName = displayName;
        this.idToken = idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getIdToken() {
        return idToken;
    }

    public Uri getPhotoUrl() {
        // Always null here; the real account may carry the profile photo's URL.
        return null;
    }

    public Account getAccount() {
        return new Account(email, "com.google");
    }
}
