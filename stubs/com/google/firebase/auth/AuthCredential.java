// Stands in for Firebase Auth's credential (firebase-auth), a sign-in service that can't be
// reached here: it carries the Google id token.
package com.google.firebase.auth;

public class AuthCredential {

    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
