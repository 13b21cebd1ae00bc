/*
 * Exercises the giveaway screen opened from home through the router: its social links, its listed
 * codes with copy and task buttons, and claiming a typed code. A claim's outcome is read from a
 * dialog that appears only after the backend answers, so the helpers wait for both the
 * "saveGiveAway" request count and a showing dialog that holds a given view. The tests cover a
 * successful claim, a failed request, unknown and reused codes, a blank code and a guest, and
 * check each time how many requests were sent.
 */
package app.galtarex.topgames.dailyrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.galtarex.topgames.dailyrewards.Activity.MainActivity;
import app.galtarex.topgames.dailyrewards.Activity.XX_DailyLogin_Activity;
import app.galtarex.topgames.dailyrewards.Activity.XX_GiveAway_Activity;
import app.galtarex.topgames.dailyrewards.Activity.XX_PointsHistory_Activity;
import app.galtarex.topgames.dailyrewards.Activity.XX_SignIn_Activity;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 24 and 25: the giveaway page, claiming a code. */
public class GiveAwayTest extends AppTest {

    /** Opens the screen from home through the router and waits for the page. */
    private static XX_GiveAway_Activity open(MainActivity home) {
        // The code "5" with empty extras is expected to start the giveaway screen.
        XX_CommonMethods.openScreen(home, "5", "", "", "", "", "");
        XX_GiveAway_Activity giveAway = follow(XX_GiveAway_Activity.class);
        // giveAwayData is null until the page loads, and the lists are not filled before that.
        waitFor(() -> giveAway.giveAwayData != null);
        return giveAway;
    }

    private static void claim(XX_GiveAway_Activity giveAway, String code) {
        // The text goes in untrimmed, so the tests can pass padded input such as "welcome50 " or "
        // " and leave any trimming to the screen.
        giveAway.couponCodeInput.setText(code);
        giveAway.claimButton.performClick();
    }

    /** The message of the result dialog the stand-in's answer opens. */
    private static String refusal(int sent) {
        // sent must be the count taken before the claim; waiting for exactly one more request and
        // a dialog with tvMessage makes sure the message comes from this claim's answer, not an
        // older dialog.
        waitFor(() -> backend.requestCount("saveGiveAway") == sent + 1 && shown(R.id.tvMessage));
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString();
    }

    /** Whether the latest dialog is showing and has that view. */
    private static boolean shown(int view) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog is null before any dialog has been shown, and isShowing rules out
        // dismissed ones.
        return dialog != null && dialog.isShowing() && dialog.findViewById(view) != null;
    }

    private static RecyclerView.ViewHolder row(XX_GiveAway_Activity giveAway, int list, int position) {
        // list is the id of a RecyclerView in the activity; a position that is not laid out gives
        // null.
        return ((RecyclerView) giveAway.findViewById(list)).findViewHolderForAdapterPosition(position);
    }

    @Test
    public void pageShowsLinksAndCodes() {
        XX_GiveAway_Activity giveAway = open(signIn("give1@example.com", ""));
        // There are two social rows, and the first one opens an ACTION_VIEW intent for its link.
        assertEquals(2, giveAway.socialList.getAdapter().getItemCount());
        row(giveAway, R.id.rvSocialPlatforms, 0).itemView.performClick();
        Intent link = nextScreen();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://t.me/dailyrewards", link.getDataString());

        RecyclerView.ViewHolder code = row(giveAway, R.id.rvGiveawayCodeList, 0);
        assertTrue(texts(code.itemView).contains("WELCOME50"));
        // Copy puts the code on the clipboard, the row's task button opens daily login, and the
        // history icon passes type "19".
        code.itemView.findViewById(R.id.btnCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) giveAway.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("WELCOME50", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        code.itemView.findViewById(R.id.btnCompleteTask).performClick();
        assertEquals(XX_DailyLogin_Activity.class.getName(), nextScreen().getComponent().getClassName());

        giveAway.findViewById(R.id.ivHistory).performClick();
        Intent history = nextScreen();
        assertEquals(XX_PointsHistory_Activity.class.getName(), history.getComponent().getClassName());
        assertEquals("19", history.getStringExtra("type"));
    }

    @Test
    public void claimingACodeAddsItsPoints() {
        String email = "give2@example.com";
        XX_GiveAway_Activity giveAway = open(signIn(email, ""));
        int before = backend.balance(email);
        // A lowercase entry with a trailing space is expected to count as WELCOME50 and credit 50
        // points; the wait also needs the points dialog to be showing.
        claim(giveAway, "welcome50 ");
        waitFor(() -> backend.balance(email) == before + 50 && shown(R.id.lblPoints));
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("Points", ((TextView) reward.findViewById(R.id.lblPoints)).getText().toString());
        reward.findViewById(R.id.btnOk).performClick();
        // The label uses the same format as daily login: a balance of 200 before must read "250 +
        // " followed by the task balance.
        String shown = (before + 50) + " + " + XX_CommonMethods.getTaskBalance();
        waitFor(() -> giveAway.pointsText.getText().toString().equals(shown));
    }

    @Test
    public void standInRefusesUnknownAndUsedCodes() {
        String email = "give3@example.com";
        XX_GiveAway_Activity giveAway = open(signIn(email, ""));
        // failNext makes the next "saveGiveAway" answer with status 500; the alert is closed
        // before sent is read, so the failed request is already counted.
        backend.failNext("saveGiveAway", 500);
        claim(giveAway, "DAILY25");
        closeFailureAlert();
        int sent = backend.requestCount("saveGiveAway");
        claim(giveAway, "NOSUCHCODE");
        // An unknown code is one more request, answered with this message.
        assertEquals("Invalid or expired code", refusal(sent));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();

        claim(giveAway, "DAILY25");
        // The first valid DAILY25 claim is the second request after sent and shows the points
        // dialog.
        waitFor(() -> backend.requestCount("saveGiveAway") == sent + 2 && shown(R.id.lblPoints));
        int balance = backend.balance(email);
        ShadowDialog.getLatestDialog().dismiss();
        claim(giveAway, "DAILY25");
        // Reusing the code is the third request; it is refused and leaves the balance as it was.
        assertEquals("You have already used this code", refusal(sent + 2));
        assertEquals(balance, backend.balance(email));
    }

    @Test
    public void emptyCodeAndGuestAreAnsweredWithoutRequest() {
        XX_GiveAway_Activity giveAway = open(signIn("give4@example.com", ""));
        int sent = backend.requestCount("saveGiveAway");
        // Input of spaces only is refused with a toast and no request.
        claim(giveAway, "   ");
        assertEquals("Enter giveaway code", ShadowToast.getTextOfLatestToast());

        // handleStatusFive leads to the sign-in screen, where Skip reaches home as a guest; the
        // guest's claim then shows a login prompt, and the request count is still sent.
        XX_CommonMethods.handleStatusFive(giveAway);
        XX_SignIn_Activity signIn = follow(XX_SignIn_Activity.class);
        ((CheckBox) signIn.findViewById(R.id.cbAgree)).setChecked(true);
        signIn.findViewById(R.id.btnSkip).performClick();
        XX_GiveAway_Activity guest = open(follow(MainActivity.class));
        claim(guest, "WELCOME50");
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(prompt.findViewById(R.id.btnLogin) != null);
        assertEquals(sent, backend.requestCount("saveGiveAway"));
    }
}
