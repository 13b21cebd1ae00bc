/*
 * Drives the profile screen in signed-in and guest states, checking which rows show, where each
 * row leads, and what logout and account deletion leave in the preferences and in the fake
 * backend. profileOf signs a user in, starts the screen and waits until the profile request has
 * been served and its email is on screen, so each signed-in test starts from a loaded profile.
 * confirm clicks a button on the latest dialog after asserting it is showing. Backend request
 * counts are read before an action and compared after it to prove a request was or was not made.
 */
package app.galtarex.topgames.dailyrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.galtarex.topgames.dailyrewards.Activity.XX_Profile_Activity;
import app.galtarex.topgames.dailyrewards.Activity.XX_SignIn_Activity;
import app.galtarex.topgames.dailyrewards.Activity.XX_Web_Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 6, 7 and 8, and job 3 from the profile rows: profile, logout, delete account, privacy page. */
public class ProfileTest extends AppTest {

    /**
     * The returned screen already shows the fields filled from the getUserProfile reply, so
     * callers can assert on them at once.
     */
    private XX_Profile_Activity profileOf(String email) {
        signIn(email, "");
        // The count is taken after sign-in, so the wait below is for the request this screen
        // makes; e.g. with served at 3, the wait needs the count to reach exactly 4 and the email
        // text to match.
        int served = backend.requestCount("getUserProfile");
        XX_Profile_Activity profile = start(XX_Profile_Activity.class);
        waitFor(() -> backend.requestCount("getUserProfile") == served + 1 && email.equals(profile.emailText.getText().toString()));
        return profile;
    }

    private static void confirm(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Asserting first makes a test fail here, instead of clicking a button on a dialog that
        // never appeared or was already dismissed.
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
    }

    @Test
    public void profileShowsTheUser() {
        XX_Profile_Activity profile = profileOf("profile1@example.com");
        assertEquals("Test User", profile.nameText.getText().toString());
        assertEquals(View.VISIBLE, profile.logoutLayout.getVisibility());
        assertEquals(View.GONE, profile.loginLayout.getVisibility());
    }

    @Test
    public void guestProfileOffersOnlySignIn() {
        // Only the skipped-login flag is set and no one signs in, so the screen sees a guest.
        prefs().putBoolean("isSkippedLogin", true);
        int served = backend.requestCount("getUserProfile");
        XX_Profile_Activity profile = start(XX_Profile_Activity.class);
        assertEquals(View.VISIBLE, profile.loginLayout.getVisibility());
        assertEquals(View.GONE, profile.logoutLayout.getVisibility());
        assertEquals(View.GONE, profile.deleteAccountLayout.getVisibility());
        profile.findViewById(R.id.btnLogin).performClick();
        follow(XX_SignIn_Activity.class);
        // An unchanged count proves the guest screen never asked for a profile, even after opening
        // sign-in.
        assertEquals(served, backend.requestCount("getUserProfile"));
    }

    @Test
    public void privacyRowOpensThePage() {
        XX_Profile_Activity profile = profileOf("profile2@example.com");
        profile.findViewById(R.id.privacy_policy).performClick();
        XX_Web_Activity web = follow(XX_Web_Activity.class);
        assertEquals("https://example.com/privacy", web.getIntent().getStringExtra("URL"));
        assertEquals("Privacy Policy", ((TextView) web.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void logoutReturnsToSignIn() {
        XX_Profile_Activity profile = profileOf("logout1@example.com");
        // The token is read before logout so its state at the backend can be checked once the app
        // has dropped it.
        String token = prefs().getString("userToken");
        profile.logoutLayout.performClick();
        confirm(R.id.btnLogout);
        follow(XX_SignIn_Activity.class);
        assertFalse(prefs().getBoolean("isLogin"));
        assertEquals("", prefs().getString("userToken"));
        // Logout only clears the token on the device; the backend still accepts it, unlike the
        // account deletion below.
        assertTrue(backend.isTokenValid(token));
    }

    @Test
    public void deleteAccountEndsTheTokenAtTheServer() {
        XX_Profile_Activity profile = profileOf("delete1@example.com");
        String token = prefs().getString("userToken");
        assertEquals(View.VISIBLE, profile.deleteAccountLayout.getVisibility());
        // The first delete request fails with 500; after its alert is closed the token is still
        // valid, so a failed delete leaves the account intact. The second attempt succeeds.
        backend.failNext("deleteAccount", 500);
        profile.deleteAccountLayout.performClick();
        confirm(R.id.btnYes);
        closeFailureAlert();
        assertTrue(backend.isTokenValid(token));
        profile.deleteAccountLayout.performClick();
        confirm(R.id.btnYes);
        follow(XX_SignIn_Activity.class);
        assertFalse(backend.isTokenValid(token));
        // After deletion the backend reports a balance of -1 for this email, as asserted here.
        assertEquals(-1, backend.balance("delete1@example.com"));
        assertFalse(prefs().getBoolean("isLogin"));
    }
}
