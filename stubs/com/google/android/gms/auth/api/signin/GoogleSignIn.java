// Stands in for Google Sign-In (play-services-auth), a sign-in service that can't be reached here.
// The chooser's answer is the Intent resultFor builds. The account is play-services-base's own
// GoogleSignInAccount, made by its factory; its id token is a JWT-like "header.claims." with
// base64url JSON claims email, name and picture, and no signature.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;

public final class GoogleSignIn {

    private static final int BASE64URL = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

    /**
     * The options are ignored here; in play-services-auth they set what the sign-in requests.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    /** The chooser's result for the account with this email, display name and photo url (may be null). */
    public static Intent resultFor(String email, String displayName, String photoUrl) {
        return new Intent().putExtra("email", email).putExtra("displayName", displayName).putExtra("photoUrl", photoUrl);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra("email");
        if (email == null) {
            return Tasks.forException(new ApiException(Status.RESULT_CANCELED));
        }
        String name = data.getStringExtra("displayName"), photoUrl = data.getStringExtra("photoUrl");
        try {
            JSONObject claims = new JSONObject().put("email", email).putOpt("name", name).putOpt("picture", photoUrl);
            // The id token is unsigned here, unlike Google's, which are signed.
            String idToken = encode("{\"alg\":\"none\"}") + "." + encode(claims.toString()) + ".";
            return Tasks.forResult(GoogleSignInAccount.zaa(email, idToken, email, name, null, null, photoUrl == null ? null : Uri.parse(photoUrl),
                    System.currentTimeMillis() / 1000 + 3600, email, new HashSet<>()));
        } catch (JSONException e) {
            return Tasks.forException(e);
        }
    }

    private static String encode(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), BASE64URL);
    }
}
