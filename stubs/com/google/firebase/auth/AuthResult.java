// Stands in for Firebase Auth's sign-in result (firebase-auth), a sign-in service that can't be
// reached here: the app reads nothing from it.
package com.google.firebase.auth;

public interface AuthResult {
}
