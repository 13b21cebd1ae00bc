/*
 * Drives the sign-in screen: its two in-text links, signing in with a valid referral code, a
 * cancelled account chooser and a wrong code, the unticked terms check, and the guest skip. Each
 * test opens the screen through signInScreen and then checks the stored preferences together with
 * the backend's balances and request counts. Counts and balances are read just before the action,
 * so requests from earlier sign-ins in the same run do not affect the comparison.
 */
package app.galtarex.topgames.dailyrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import app.galtarex.topgames.dailyrewards.Activity.MainActivity;
import app.galtarex.topgames.dailyrewards.Activity.XX_SignIn_Activity;
import app.galtarex.topgames.dailyrewards.Activity.XX_Web_Activity;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 3 (from the sign-in text), 4 and 5: terms and privacy pages, sign in with a referral code, skip. */
public class SignInTest extends AppTest {

    private XX_SignIn_Activity signInScreen() {
        // The consent flag is written before the launch, so it is already stored when the activity
        // is created.
        prefs().putBoolean("isUserConsentAccepted", true);
        return launch(XX_SignIn_Activity.class);
    }

    @Test
    public void termsAndPrivacyLinksOpenTheirPages() {
        XX_SignIn_Activity signIn = signInScreen();
        TextView text = signIn.findViewById(R.id.clickable);
        // Collects every ClickableSpan over the whole text and expects exactly two of them. The
        // loop below relies on index 0 being the privacy link and index 1 the terms link.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[][] pages = {{"Privacy Policy", "https://example.com/privacy"}, {"Terms & Conditions", "https://example.com/terms"}};
        for (int i = 0; i < 2; i++) {
            // Calling onClick on the span skips touch handling. Each click must start the web
            // screen with the page's address in the "URL" extra and the page's name as its title.
            links[i].onClick(text);
            XX_Web_Activity web = follow(XX_Web_Activity.class);
            assertEquals(pages[i][1], web.getIntent().getStringExtra("URL"));
            assertEquals(pages[i][0], ((TextView) web.findViewById(R.id.tvTitle)).getText().toString());
        }
    }

    @Test
    public void signInWithReferralCodeCreditsTheReferrer() {
        // The referrer signs in first without a code, so it has an account and a referral code on
        // the backend before the second user needs them.
        MainActivity referrerHome = signIn("referrer1@example.com", "");
        XX_CommonMethods.handleStatusFive(referrerHome);
        // The balance is read after the referrer's own sign-in, so only the credit from the
        // referral is compared.
        int before = backend.balance("referrer1@example.com");

        signIn("referred1@example.com", backend.referralCode("referrer1@example.com"));
        assertTrue(prefs().getBoolean("isLogin"));
        assertTrue(prefs().getString("User_Details").contains("referred1@example.com"));
        assertTrue(backend.isTokenValid(prefs().getString("userToken")));
        // The check is "greater than" rather than an exact amount, so the test does not fix the
        // size of the credit.
        assertTrue(backend.balance("referrer1@example.com") > before);
    }

    @Test
    public void aCancelledChooserOrAWrongReferralCodeSignsNobodyIn() {
        XX_SignIn_Activity signIn = signInScreen();
        // Both failure paths below are measured against this Login count.
        int logins = backend.requestCount("Login");
        ((CheckBox) signIn.findViewById(R.id.cbAgree)).setChecked(true);
        signIn.findViewById(R.id.layoutLogin).performClick();
        ShadowActivity screen = shadowOf(signIn);
        // Answers the chooser started by the login tap with RESULT_CANCELED and no data, as when
        // the user backs out of it.
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        waitFor(() -> true);
        assertEquals(logins, backend.requestCount("Login"));

        chooseAccount(signIn, "wrongcode1@example.com", "NOSUCHCODE");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Invalid referral code"));
        // A wrong code still reaches the backend, which is why the count rises by exactly one. No
        // session is stored, and the backend is expected to report -1 for the address.
        assertEquals(logins + 1, backend.requestCount("Login"));
        assertFalse(prefs().getBoolean("isLogin"));
        assertEquals(-1, backend.balance("wrongcode1@example.com"));
    }

    @Test
    public void untickedTermsShowTheErrorAndNeitherSignInNorSkip() {
        XX_SignIn_Activity signIn = signInScreen();
        int logins = backend.requestCount("Login");
        // Both taps are made while the box is unticked. Neither may start a screen, send Login or
        // set the skip flag.
        signIn.findViewById(R.id.layoutLogin).performClick();
        signIn.findViewById(R.id.btnSkip).performClick();
        // The snackbar turns visible once laid out, on a later frame.
        waitFor(() -> texts(signIn.getWindow().getDecorView()).contains(signIn.getString(R.string.agreeTermsError)));
        assertNull(nextScreen());
        assertEquals(logins, backend.requestCount("Login"));
        assertFalse(prefs().getBoolean("isSkippedLogin"));
    }

    @Test
    public void skipOpensHomeAsGuest() {
        XX_SignIn_Activity signIn = signInScreen();
        ((CheckBox) signIn.findViewById(R.id.cbAgree)).setChecked(true);
        // With the box ticked, skip opens home with isSkippedLogin set and isLogin left false. The
        // home screen must show at least some text.
        signIn.findViewById(R.id.btnSkip).performClick();
        MainActivity home = follow(MainActivity.class);
        assertTrue(prefs().getBoolean("isSkippedLogin"));
        assertFalse(prefs().getBoolean("isLogin"));
        assertTrue(texts(home.getWindow().getDecorView()).size() > 0);
    }
}
