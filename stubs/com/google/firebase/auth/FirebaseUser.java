// Stand-in for Firebase Authentication (not served here): it signs in the Google account that an id
// token from the Google Sign-In stand-in was issued to, and keeps it until signOut.
package com.google.firebase.auth;

import android.net.Uri;

/**
 * Only a name and photo; Firebase's class is abstract.
 */
public class FirebaseUser {
    private final String displayName;
    private final Uri photoUrl;

    FirebaseUser(String displayName, Uri photoUrl) {
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
