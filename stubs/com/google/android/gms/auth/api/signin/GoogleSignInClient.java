// Stands in for Google Sign-In's client (play-services-auth), a sign-in service that can't be
// reached here: its account chooser is an Intent that nothing on this machine answers.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage("com.google.android.gms");
    }

    /**
     * Nothing stored is cleared here, unlike play-services-auth.
     */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
