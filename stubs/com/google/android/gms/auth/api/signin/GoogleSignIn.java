// Stand-in for Google Sign-In (play-services-auth, not served here): it signs in the account that the
// sign-in screen hands back (the result intent's "authAccount" and "displayName" extras) and keeps
// it until sign-out.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class GoogleSignIn {
    private static final Map<String, GoogleSignInAccount> issuedTokens = new HashMap<>();
    private static GoogleSignInAccount lastSignedIn;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        // The options are ignored.
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedIn;
    }

    /** A result without an account is a cancelled sign-in. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra("authAccount");
        if (email == null || email.isEmpty()) {
            return Tasks.forException(new ApiException(Status.RESULT_CANCELED));
        }
        String name = data.getStringExtra("displayName");
        // A random id token is issued even if the options never asked for one; the real token is a
        // signed JWT, null unless requested.
        String idToken = UUID.randomUUID().toString();
        lastSignedIn = new GoogleSignInAccount(email, name != null ? name : email.split("@")[0], idToken);
        issuedTokens.put(idToken, lastSignedIn);
        return Tasks.forResult(lastSignedIn);
    }

    /** The account that a Google id token was issued to, or null for a token never issued. */
    public static GoogleSignInAccount accountForIdToken(String idToken) {
        return issuedTokens.get(idToken);
    }
}
