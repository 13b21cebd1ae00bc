/*
 * Drives the daily login screen through Robolectric: each test signs in or skips as a guest, opens
 * the screen from home with XX_CommonMethods.openScreen, taps day tiles, and checks the header,
 * toasts, dialogs, and the backend's balance and request counts. The tests move the backend's day
 * with setDayOffset to reach a next or missed day, and the @After hook puts it back. open waits
 * for claimAdapter before returning, and tap advances the main looper before each click. Each test
 * reads the "saveDailyBonus" count before tapping, so it can show that refused taps send no
 * request.
 */
package app.galtarex.topgames.dailyrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.galtarex.topgames.dailyrewards.Activity.MainActivity;
import app.galtarex.topgames.dailyrewards.Activity.XX_DailyLogin_Activity;
import app.galtarex.topgames.dailyrewards.Activity.XX_PointsHistory_Activity;
import app.galtarex.topgames.dailyrewards.Activity.XX_SignIn_Activity;
import app.galtarex.topgames.dailyrewards.Activity.XX_TaskList_Activity;
import app.galtarex.topgames.dailyrewards.Adapter.XX_DailyClaimAdapter;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

import com.airbnb.lottie.LottieAnimationView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 19 to 21: the daily-login streak, claiming a day, the today's-task and history buttons. */
public class DailyLoginTest extends AppTest {

    @After
    public void today() {
        // This runs after every test, even a failing one, so a shifted day never carries into the
        // next test.
        backend.setDayOffset(0);
    }

    /** Opens the screen from home through the router and waits for the streak. */
    private static XX_DailyLogin_Activity open(MainActivity home) {
        // The code "4" with five empty strings is expected to start the daily login screen, and
        // follow is handed that class.
        XX_CommonMethods.openScreen(home, "4", "", "", "", "", "");
        XX_DailyLogin_Activity daily = follow(XX_DailyLogin_Activity.class);
        // The streak loads asynchronously and claimAdapter stays null until it arrives, so the
        // tiles can't be looked up earlier.
        waitFor(() -> daily.claimAdapter != null);
        return daily;
    }

    /** Taps a day's tile, past the screen's two-second tap guard. */
    private static void tap(XX_DailyLogin_Activity daily, int day) {
        // Three seconds of virtual looper time is more than the guard, even when two taps come
        // back to back; without this idle a second tap in the same test would be ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Adapter positions are zero-based, so day 1 is position 0; a tile that is not laid out
        // has no holder and this line would throw.
        daily.bonusList.findViewHolderForAdapterPosition(day - 1).itemView.performClick();
    }

    private static boolean claimable(XX_DailyLogin_Activity daily, int day) {
        // A tile counts as claimable when its lightAnimation is visible; the tests use that as the
        // screen's marker for the one day that can be claimed now.
        XX_DailyClaimAdapter.DayHolder tile = (XX_DailyClaimAdapter.DayHolder) daily.bonusList.findViewHolderForAdapterPosition(day - 1);
        return tile.lightAnimation.getVisibility() == View.VISIBLE;
    }

    private static String header(XX_DailyLogin_Activity daily) {
        return daily.headerLabel.getText().toString();
    }

    @Test
    public void claimDayOneThenDayTwoTheNextDay() {
        String email = "daily1@example.com";
        MainActivity home = signIn(email, "");
        int before = backend.balance(email);
        XX_DailyLogin_Activity daily = open(home);
        // Before any claim, the header invites the first check-in and all seven tiles are listed.
        assertEquals("Check in for the first day to get reward points!", header(daily));
        assertEquals(7, daily.claimAdapter.getItemCount());
        assertTrue(claimable(daily, 1));

        tap(daily, 1);
        // lastClaimedDay changes only once the claim's answer is handled, so the balance check
        // waits for the request to finish.
        waitFor(() -> daily.lastClaimedDay == 1);
        assertEquals(before + 5, backend.balance(email));
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(reward.isShowing());
        assertEquals("Points", ((TextView) reward.findViewById(R.id.lblPoints)).getText().toString());
        // The reward animation is left to load its composition before OK closes the dialog.
        waitFor(() -> ((LottieAnimationView) reward.findViewById(R.id.animation_view)).getComposition() != null);
        reward.findViewById(R.id.btnOk).performClick();
        // The points label is the balance, then " + ", then the task balance; for example, a
        // starting balance of 100 must read "105 + " followed by getTaskBalance().
        String shown = (before + 5) + " + " + XX_CommonMethods.getTaskBalance();
        waitFor(() -> daily.pointsView.getText().toString().equals(shown));
        assertEquals("Checked in for 1 consecutive day", header(daily));

        // On the next day, a freshly opened screen still reports one day and moves the claimable
        // marker from tile 1 to tile 2.
        backend.setDayOffset(1);
        XX_DailyLogin_Activity nextDay = open(home);
        assertEquals("Checked in for 1 consecutive day", header(nextDay));
        assertTrue(claimable(nextDay, 2) && !claimable(nextDay, 1));
        tap(nextDay, 2);
        waitFor(() -> nextDay.lastClaimedDay == 2);
        // Day 2 pays 10 on top of day 1's 5, so the total rise is 15.
        assertEquals(before + 15, backend.balance(email));
    }

    @Test
    public void clientRulesAnswerWithoutRequest() {
        XX_DailyLogin_Activity daily = open(signIn("daily2@example.com", ""));
        int sent = backend.requestCount("saveDailyBonus");
        // Day 3 is refused while day 1 is still open.
        tap(daily, 3);
        assertEquals("Please claim reward for day 1", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, backend.requestCount("saveDailyBonus"));

        tap(daily, 1);
        waitFor(() -> daily.lastClaimedDay == 1);
        ShadowDialog.getLatestDialog().dismiss();
        tap(daily, 1);
        assertEquals("You have already collected reward for day 1", ShadowToast.getTextOfLatestToast());
        tap(daily, 2);
        // Tile 2 on the day day 1 was claimed hits the once-a-day rule, not the order rule.
        assertEquals("You have already collected reward for today", ShadowToast.getTextOfLatestToast());
        assertEquals(sent + 1, backend.requestCount("saveDailyBonus"));
    }

    @Test
    public void guestIsAskedToSignIn() {
        // The consent pref is preset and the agree box is ticked before Skip, so home is reached
        // without an account.
        prefs().putBoolean("isUserConsentAccepted", true);
        XX_SignIn_Activity signIn = launch(XX_SignIn_Activity.class);
        ((CheckBox) signIn.findViewById(R.id.cbAgree)).setChecked(true);
        signIn.findViewById(R.id.btnSkip).performClick();
        XX_DailyLogin_Activity daily = open(follow(MainActivity.class));
        int sent = backend.requestCount("saveDailyBonus");
        tap(daily, 1);
        // A guest's tap shows a sign-in prompt instead of claiming, and its login button opens
        // XX_SignIn_Activity with no request sent.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.btnLogin).performClick();
        assertEquals(XX_SignIn_Activity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals(sent, backend.requestCount("saveDailyBonus"));
    }

    @Test
    public void missedDayShowsItsDialogAndRestartsTheStreak() {
        MainActivity home = signIn("daily3@example.com", "");
        XX_DailyLogin_Activity daily = open(home);
        tap(daily, 1);
        waitFor(() -> daily.lastClaimedDay == 1);
        backend.setDayOffset(1);
        XX_DailyLogin_Activity stale = open(home);
        backend.setDayOffset(3);
        tap(stale, 2);
        waitFor(() -> stale.lastClaimedDay == 0);
        Dialog missed = ShadowDialog.getLatestDialog();
        assertTrue(missed.isShowing());
        assertEquals("Daily Login is Missed", ((TextView) missed.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Check in for the first day to get reward points!", header(stale));
    }

    @Test
    public void todaysTaskAndHistoryButtons() {
        XX_DailyLogin_Activity daily = open(signIn("daily4@example.com", ""));
        assertEquals("Complete a task", ((TextView) daily.findViewById(R.id.btnCompleteTask)).getText().toString());
        // The history icon passes type "15"; the task button opens the task list and finishes the
        // daily screen.
        daily.findViewById(R.id.ivHistory).performClick();
        Intent history = nextScreen();
        assertEquals(XX_PointsHistory_Activity.class.getName(), history.getComponent().getClassName());
        assertEquals("15", history.getStringExtra("type"));
        daily.findViewById(R.id.btnCompleteTask).performClick();
        assertEquals(XX_TaskList_Activity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(daily.isFinishing());
    }
}
