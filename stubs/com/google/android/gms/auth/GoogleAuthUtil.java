// Stand-in for play-services-auth's GoogleAuthUtil, which the Drive credential calls for a token (not
// served here): it gives a token for the account signed in with the Google Sign-In stand-in.
package com.google.android.gms.auth;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class GoogleAuthUtil {
    public static String getToken(Context context, String accountName, String scope) throws GoogleAuthException {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account == null || !account.getEmail().equals(accountName)) {
            throw new GoogleAuthException("The account is not signed in: " + accountName);
        }
        // The scope is ignored; the real call gets an OAuth token for it.
        return account.getIdToken();
    }

    public static void clearToken(Context context, String token) {
    }
}
