// Stands in for Firebase Auth's Google provider (firebase-auth), a sign-in service that can't be
// reached here: it wraps the Google id token.
package com.google.firebase.auth;

public class GoogleAuthProvider {

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(idToken);
    }
}
