// Stands in for Firebase Auth (firebase-auth), a sign-in service that can't be reached here: a
// Google credential signs in the user its id token's claims (email, name, picture) describe.
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        try {
            // The claims are read without any check, unlike Firebase Auth, which verifies the
            // token server-side.
            JSONObject claims = new JSONObject(new String(Base64.decode(credential.idToken.split("\\.")[1], Base64.URL_SAFE), StandardCharsets.UTF_8));
            currentUser = new FirebaseUser(claims.getString("email"), claims.optString("name", null), claims.optString("picture", null));
            return Tasks.forResult(new AuthResult() {
            });
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public void signOut() {
        currentUser = null;
    }
}
