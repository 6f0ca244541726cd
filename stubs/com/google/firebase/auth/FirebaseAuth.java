// Stand-in for Firebase Authentication (not served here): it signs in the Google account that an id
// token from the Google Sign-In stand-in was issued to, and keeps it until signOut.
package com.google.firebase.auth;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    /**
     * Memory only, so a restart signs out, unlike real Firebase.
     */
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<FirebaseUser> signInWithCredential(AuthCredential credential) {
        GoogleSignInAccount account = GoogleSignIn.accountForIdToken(credential.idToken);
        if (account == null) {
            // The real call fails with FirebaseAuthInvalidCredentialsException rather than this.
            return Tasks.forException(new IllegalArgumentException("The id token is not valid."));
        }
        currentUser = new FirebaseUser(account.getDisplayName(), account.getPhotoUrl());
        return Tasks.forResult(currentUser);
    }

    public void signOut() {
        currentUser = null;
    }
}
