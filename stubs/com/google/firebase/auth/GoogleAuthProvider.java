// Stand-in for Firebase Authentication (not served here): it signs in the Google account that an id
// token from the Google Sign-In stand-in was issued to, and keeps it until signOut.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    /**
     * The access token is ignored here.
     */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(idToken);
    }
}
