/*
 * Checks the home screen: the sections drawn into inflateContainer from home data, the screen each
 * row, slider page, popup, bottom sheet and footer item opens, guest limits, quick task crediting,
 * the task balance card, the welcome and daily popups, and the update, push permission, exit
 * dialog and back behaviour. Most checks go through tap, which clears earlier started screens and
 * toasts, clicks, runs the looper and returns the started screen's short class name, or its action
 * and data, or else the latest toast, and keeps the intent in opened for extra checks. Some tests
 * edit the cached "HomeData" JSON in prefs and start MainActivity again so it draws the changed
 * data. leaveAndReturn pauses and resumes the activity around a stretch of virtual time, and that
 * drives the balance refresh, the session check and quick task timing.
 */
package app.galtarex.topgames.dailyrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import app.galtarex.topgames.dailyrewards.Activity.MainActivity;
import app.galtarex.topgames.dailyrewards.Activity.XX_SignIn_Activity;
import app.galtarex.topgames.dailyrewards.Model.XX_Home_Data_Item;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 10-18: the home screen. */
public class HomeTest extends AppTest {

    /**
     * Holds the intent from the latest tap, or null when the tap only showed a toast; tests read
     * extras from it right after tap.
     */
    private Intent opened;

    /** Signs in; home shows once the fresh home data is drawn. */
    private static MainActivity home(String email) {
        MainActivity home = signIn(email, "");
        // The sections are drawn asynchronously, and tests index into them, so they must exist
        // first.
        waitFor(() -> home.inflateContainer.getChildCount() > 0);
        return home;
    }

    private static View row(MainActivity home, int section, int row) {
        // section is a child index in inflateContainer, and row is a laid-out child of that
        // section's rvIconlist, or null when absent.
        RecyclerView list = home.inflateContainer.getChildAt(section).findViewById(R.id.rvIconlist);
        return list.getChildAt(row);
    }

    /** Taps a view: the screen it asks for (class name, or action and data), else the toast it shows. */
    private String tap(View view) {
        // Without this drain, the intent read after the click could be one started earlier, for
        // example by a popup on home.
        while (nextScreen() != null) {
            // screens asked for before this tap
        }
        // Clearing toasts means a returned toast belongs to this tap; null means the tap neither
        // opened a screen nor showed a toast.
        ShadowToast.reset();
        // performClick returns false when the view has no click listener, so a dead view fails
        // here instead of later.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        opened = nextScreen();
        if (opened == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        // The regex drops everything up to the last dot, so "...Activity.XX_Wallet_Activity"
        // becomes "XX_Wallet_Activity"; implicit intents come back as action, space, data URI.
        return opened.getComponent() != null ? opened.getComponent().getShortClassName().replaceAll(".*\\.", "") : opened.getAction() + " " + opened.getData();
    }

    /** The latest shown dialog that has this view. */
    private static Dialog dialogWith(int id) {
        // Dialogs are walked in the order they were shown and the last match is kept, so the
        // newest showing dialog with that view wins; null if none.
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                found = dialog;
            }
        }
        return found;
    }

    private static void leaveAndReturn(MainActivity home, Duration away) {
        // Leaving for a screen is simulated by pausing, advancing virtual time by away, and
        // resuming.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        shadowOf(Looper.getMainLooper()).idleFor(away);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
    }

    @Test
    public void homeShowsTheStandInsHomeAndRefreshesTheBalanceOnResume() {
        MainActivity home = home("home10@example.com");
        assertTrue(texts(home.inflateContainer).containsAll(Arrays.asList("Earn Daily", "Daily Login", "Top Tasks",
                "Open a savings account", "Quick Tasks", "Visit today's deals", "More Tasks", "Offerwalls", "Explore")));
        // Section 4 holds the three offerwall rows and section 5 holds six rows, positions 0 to 5,
        // as the navigation test uses them.
        assertEquals(3, home.inflateContainer.getChildAt(4).<RecyclerView>findViewById(R.id.rvIconlist).getChildCount());
        assertEquals(6, home.inflateContainer.getChildAt(5).<RecyclerView>findViewById(R.id.rvIconlist).getChildCount());
        assertEquals(View.VISIBLE, home.sliderLayout.getVisibility());
        assertEquals(3, home.sliderPager.getAdapter().getItemCount());
        assertTrue(shadowOf((WebView) home.findViewById(R.id.webNote)).getLastLoadDataWithBaseURL().data.contains("Complete tasks every day"));
        // The points text is the wallet balance followed by " + 300".
        waitFor(() -> home.pointsText.getText().toString().equals(backend.balance("home10@example.com") + " + 300"));

        int refreshes = backend.requestCount("getWalletBalance");
        // With the stored points zeroed, the text can only match again through the single
        // getWalletBalance refresh that the resume sends.
        prefs().putString("EarnedPoints", "0");
        leaveAndReturn(home, Duration.ofSeconds(1));
        waitFor(() -> backend.requestCount("getWalletBalance") == refreshes + 1);
        waitFor(() -> home.pointsText.getText().toString().equals(backend.balance("home10@example.com") + " + 300"));
    }

    @Test
    public void homeWithNoCachedDataFetchesAndDrawsIt() {
        home("home10c@example.com");
        // Emptying the cached home data makes the new activity fetch it before drawing.
        prefs().putString("HomeData", "");
        MainActivity home = start(MainActivity.class);
        waitFor(() -> home.inflateContainer.getChildCount() > 0);
        assertTrue(texts(home.inflateContainer).contains("Daily Login"));
    }

    @Test
    public void anExpiredSessionFoundOnResumeGoesBackToSignIn() {
        MainActivity home = home("home10b@example.com");
        // With an unknown token, the resume check must clear isLogin, open sign-in and finish
        // home.
        prefs().putString("userToken", "expired-token");
        leaveAndReturn(home, Duration.ofSeconds(1));
        follow(XX_SignIn_Activity.class);
        assertFalse(prefs().getBoolean("isLogin"));
        assertTrue(home.isFinishing());
    }

    @Test
    public void sectionRowsAndHeadersOpenTheirScreens() {
        MainActivity home = home("home11a@example.com");
        // Row 0 of section 1 opens task 104, the section 4 rows report each offerwall by toast,
        // row 5 of section 5 opens history with type "11", and section 6's milestone opens an
        // offerwall.
        assertEquals("XX_DailyLogin_Activity", tap(row(home, 0, 0)));
        assertEquals("XX_TaskDetails_Activity", tap(row(home, 1, 0)));
        assertEquals("104", opened.getStringExtra("taskId"));
        assertEquals("XX_TaskDetails_Activity", tap(row(home, 3, 0)));
        assertEquals("AlvaRel offerwall (stand-in)", tap(row(home, 4, 0)));
        assertEquals("AdJump offerwall (stand-in)", tap(row(home, 4, 1)));
        assertEquals("Playtime offerwall (stand-in)", tap(row(home, 4, 2)));
        assertEquals("XX_Wallet_Activity", tap(row(home, 5, 0)));
        assertEquals("XX_PointsHistory_Activity", tap(row(home, 5, 5)));
        assertEquals("11", opened.getStringExtra("type"));
        assertEquals("Playtime offerwall (stand-in)", tap(home.inflateContainer.getChildAt(6).findViewById(R.id.llMilestone)));
    }

    @Test
    public void eachHorizontalTaskSectionOpensItsOwnRows() {
        home("home11d@example.com");
        JsonObject data = JsonParser.parseString(prefs().getString("HomeData")).getAsJsonObject();
        // deepCopy keeps the original section untouched while the copy's first task gets id "999"
        // and is appended as an extra section.
        JsonObject second = data.getAsJsonArray("homeDataList").get(1).getAsJsonObject().deepCopy();
        second.getAsJsonArray("data").get(0).getAsJsonObject().addProperty("taskId", "999");
        data.getAsJsonArray("homeDataList").add(second);
        prefs().putString("HomeData", data.toString());
        MainActivity home = start(MainActivity.class);
        // Idling lets the restarted activity draw the edited cache; section 1 must still open task
        // 104, so the appended section's rows don't replace it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("XX_TaskDetails_Activity", tap(row(home, 1, 0)));
        assertEquals("104", opened.getStringExtra("taskId"));
    }

    @Test
    public void sliderHomePopupAndBottomSheetOpenTheirScreens() {
        MainActivity home = home("home11b@example.com");
        assertEquals("XX_DailyLogin_Activity", tap(home.sliderPager.getChildAt(0)));
        assertEquals("XX_GiveAway_Activity", tap(slide(home, 1)));
        // The daily popup is found by its btnSubmit and the bottom sheet by its rvHomeBottomList.
        Dialog popup = dialogWith(R.id.btnSubmit);
        assertEquals("Daily reward", ((TextView) popup.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("XX_DailyLogin_Activity", tap(popup.findViewById(R.id.btnSubmit)));
        Dialog sheet = dialogWith(R.id.rvHomeBottomList);
        assertEquals("Earn more", ((TextView) sheet.findViewById(R.id.homeBottomTitle)).getText().toString());
        assertEquals("XX_TaskList_Activity", tap(((RecyclerView) sheet.findViewById(R.id.rvHomeBottomList)).getChildAt(0)));
    }

    private static View slide(MainActivity home, int position) {
        // Scrolling and then idling lets the pager lay out the page, and only then does
        // findViewByPosition return it instead of null.
        home.sliderPager.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return home.sliderPager.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void footerTabsHotOffersAndWalletOpenTheirScreens() {
        MainActivity home = home("home11c@example.com");
        assertEquals("XX_WithdrawTypes_Activity", tap(home.findViewById(R.id.layoutWithdraw)));
        assertEquals("XX_ReferUser_Activity", tap(home.findViewById(R.id.layoutInviteUser)));
        assertEquals("XX_Profile_Activity", tap(home.findViewById(R.id.layoutProfile)));
        assertEquals("XX_Profile_Activity", tap(home.profileAnimation));
        assertEquals("XX_TaskList_Activity", tap(home.hotOffersLayout));
        assertEquals("XX_Wallet_Activity", tap(home.walletIcon));
        assertEquals("XX_Wallet_Activity", tap(home.findViewById(R.id.layoutPoints)));
        assertEquals("XX_ScanAndPay_Activity", tap(home.floatScanAndPayCard));
    }

    @Test
    public void aGuestIsAskedToSignInForAccountItems() {
        prefs().putBoolean("isUserConsentAccepted", true);
        XX_SignIn_Activity signIn = launch(XX_SignIn_Activity.class);
        ((CheckBox) signIn.findViewById(R.id.cbAgree)).setChecked(true);
        signIn.findViewById(R.id.btnSkip).performClick();
        MainActivity home = follow(MainActivity.class);
        waitFor(() -> home.inflateContainer.getChildCount() > 0);
        assertFalse(prefs().getBoolean("isLogin"));
        // A guest gets no balance card, no welcome popup and no balance refresh on resume.
        assertEquals(View.GONE, home.balanceCard.getVisibility());
        assertNull(dialogWith(R.id.lblPoints));
        int refreshes = backend.requestCount("getWalletBalance");
        leaveAndReturn(home, Duration.ofSeconds(1));
        assertEquals(refreshes, backend.requestCount("getWalletBalance"));
        for (View item : new View[]{home.walletIcon, home.findViewById(R.id.layoutWithdraw), home.quickTasksView.<RecyclerView>findViewById(R.id.rvData).getChildAt(0)}) {
            // A null result means no screen and no toast; the item shows a login prompt instead,
            // and that prompt is cancelled before the next item.
            assertNull(tap(item));
            assertNotNull(dialogWith(R.id.btnLogin));
            dialogWith(R.id.btnLogin).findViewById(R.id.btnCancel).performClick();
        }
        // After the guest tapped the quick task row, no quick task is left pending, while hot
        // offers still open without sign-in.
        assertFalse(home.quickTaskPending);
        assertEquals("XX_TaskList_Activity", tap(home.hotOffersLayout));
    }

    @Test
    public void aQuickTaskKeptOpenForItsDelayIsCreditedAndLeavesTheList() {
        String email = "home12a@example.com";
        MainActivity home = home(email);
        int balance = backend.balance(email);
        // Staying away exactly getDelay() seconds credits getPoints(); with a delay of "10" and
        // points of "20", ten seconds away adds 20, removes the row, stores the new balance in
        // prefs and sets selectedIndex back to -1.
        XX_Home_Data_Item task = home.quickTasksAdapter.itemList.get(0);
        int rows = home.quickTasksAdapter.getItemCount();
        assertEquals("XX_Web_Activity", tap(home.quickTasksView.<RecyclerView>findViewById(R.id.rvData).getChildAt(0)));
        assertEquals(task.getUrl(), opened.getStringExtra("URL"));

        leaveAndReturn(home, Duration.ofSeconds(Integer.parseInt(task.getDelay())));
        waitFor(() -> backend.balance(email) == balance + Integer.parseInt(task.getPoints()));
        waitFor(() -> home.quickTasksAdapter.getItemCount() == rows - 1);
        assertFalse(home.quickTasksAdapter.itemList.contains(task));
        assertEquals(String.valueOf(backend.balance(email)), prefs().getPoints());
        assertEquals(-1, home.selectedIndex);
    }

    @Test
    public void aQuickTaskLeftBeforeItsDelayEarnsNothing() {
        String email = "home12b@example.com";
        MainActivity home = home(email);
        int saves = backend.requestCount("saveQuickTask");
        XX_Home_Data_Item task = home.quickTasksAdapter.itemList.get(0);
        tap(home.quickTasksView.<RecyclerView>findViewById(R.id.rvData).getChildAt(0));
        // Coming back one second early, then waiting five more seconds, sends no saveQuickTask,
        // keeps the row and clears the pending flag.
        leaveAndReturn(home, Duration.ofSeconds(Integer.parseInt(task.getDelay()) - 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(saves, backend.requestCount("saveQuickTask"));
        assertTrue(home.quickTasksAdapter.itemList.contains(task));
        assertFalse(home.quickTaskPending);
    }

    @Test
    public void theTaskBalanceCardOpensItsDialogAndClaimOpensTheTask() {
        home("home13@example.com");
        // A second MainActivity is launched after sign-in, and the card must be visible on it;
        // tapping it opens only a dialog, so tap returns null.
        MainActivity home = launch(MainActivity.class);
        assertEquals(View.VISIBLE, home.balanceCard.getVisibility());
        assertNull(tap(home.balanceCard));
        Dialog dialog = dialogWith(R.id.btnClaim);
        assertEquals("Open a savings account", ((TextView) dialog.findViewById(R.id.textTitle)).getText().toString());
        assertEquals("300", ((TextView) dialog.findViewById(R.id.textBalance)).getText().toString());
        // Claim opens task 104 and dismisses the dialog.
        assertEquals("XX_TaskDetails_Activity", tap(dialog.findViewById(R.id.btnClaim)));
        assertEquals("104", opened.getStringExtra("taskId"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theWelcomeBonusPopupShowsOnceAndTheHomePopupOnceADay() {
        home("home14@example.com");
        // On the first home, the welcome dialog shows; OK sets IS_WELCOME_POPUP_SHOWN, and the
        // daily popup is then cancelled.
        Dialog welcome = dialogWith(R.id.lblPoints);
        assertNotNull(welcome);
        assertEquals("Points", ((TextView) welcome.findViewById(R.id.lblPoints)).getText().toString());
        welcome.findViewById(R.id.btnOk).performClick();
        assertTrue(prefs().getBoolean("IS_WELCOME_POPUP_SHOWN"));
        dialogWith(R.id.btnSubmit).findViewById(R.id.btnCancel).performClick();

        launch(MainActivity.class);
        // A relaunch the same day shows neither popup.
        assertNull(dialogWith(R.id.lblPoints));
        assertNull(dialogWith(R.id.btnSubmit));
    }

    @Test
    public void theUpdatePromptShowsWhenTheVersionDiffers() {
        home("home15@example.com");
        assertNull(dialogWith(R.id.btnUpdate));
        // This textual replace works only if the cached JSON spells the field exactly
        // "appVersion":"1.0"; the assertNull above shows that a matching version gives no prompt.
        prefs().putString("HomeData", prefs().getString("HomeData").replace("\"appVersion\":\"1.0\"", "\"appVersion\":\"2.0\""));
        start(MainActivity.class);
        Dialog update = dialogWith(R.id.btnUpdate);
        assertEquals("Update 2.0", ((TextView) update.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(Intent.ACTION_VIEW + " https://play.google.com/store/apps/details?id=app.galtarex.topgames.dailyrewards",
                tap(update.findViewById(R.id.btnUpdate)));
    }

    @Test
    public void thePushPermissionPromptFollowsTheHome() {
        // Notifications are disabled before home loads, so the permission prompt has a reason to
        // appear.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        home("home16@example.com");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<String> screens = new ArrayList<>();
        // Every started screen is collected, not just the next one, and the list becomes the
        // failure message.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            screens.add(next.getComponent().getClassName());
        }
        assertTrue(screens.toString(), screens.contains("com.onesignal.PermissionsActivity"));
    }

    @Test
    public void theFooterOffersTabOpensTheOfferwall() {
        MainActivity home = home("home17@example.com");
        assertEquals(View.VISIBLE, home.offersLayout.getVisibility());
        assertEquals("AlvaRel offerwall (stand-in)", tap(home.offersLayout));
    }

    @Test
    public void theExitDialogShowsTheServersPromo() {
        MainActivity home = home("home18b@example.com");
        // The exit dialog is built while home is up and carries the promo headline and call to
        // action from the home data.
        assertEquals("Leaving so soon?", ((TextView) home.exitDialog.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Daily login", ((TextView) home.exitDialog.findViewById(R.id.ad_call_to_action)).getText().toString());
    }

    @Test
    public void backExitsTheApp() {
        MainActivity home = home("home18@example.com");
        // The array lets the anonymous class record the exit code; it starts at -1, so if no exit
        // happens the check fails.
        int[] status = {-1};
        SecurityManager previous = System.getSecurityManager();
        // checkPermission allows everything else, while checkExit records the code and throws, so
        // System.exit cannot end the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            home.onBackPressed();
        } finally {
            // The previous manager is restored in finally, even when onBackPressed throws.
            System.setSecurityManager(previous);
        }
        assertEquals(0, status[0]);
        assertTrue(home.isFinishing());
    }
}
