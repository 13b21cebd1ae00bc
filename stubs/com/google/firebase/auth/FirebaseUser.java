// Stands in for Firebase Auth's user (firebase-auth), a sign-in service that can't be reached
// here: it holds the claims of the id token it signed in with.
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseUser {

    private final String email, displayName, photoUrl;

    FirebaseUser(String email, String displayName, String photoUrl) {
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }
}
