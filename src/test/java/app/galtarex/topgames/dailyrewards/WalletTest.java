/*
 * Checks the wallet, the points history by type, the withdraw types and their options, and
 * redeeming points against balances set on the backend. Helpers at the bottom open the wallet, tap
 * a recycler row once its holder exists, and find the topmost showing dialog that holds a given
 * view. upiOptions brings a user with 1050 points (the 50 from the welcome bonus plus 1000 added)
 * to the first withdraw type's options. Request counts are taken before an action, and balances
 * are checked both on the backend and in the stored points.
 */
package app.galtarex.topgames.dailyrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.galtarex.topgames.dailyrewards.Activity.MainActivity;
import app.galtarex.topgames.dailyrewards.Activity.XX_PointsHistory_Activity;
import app.galtarex.topgames.dailyrewards.Activity.XX_TaskList_Activity;
import app.galtarex.topgames.dailyrewards.Activity.XX_Wallet_Activity;
import app.galtarex.topgames.dailyrewards.Activity.XX_WithdrawTypeList_Activity;
import app.galtarex.topgames.dailyrewards.Activity.XX_WithdrawTypes_Activity;
import app.galtarex.topgames.dailyrewards.Model.XX_WithdrawList;
import app.galtarex.topgames.dailyrewards.Model.XX_WithdrawType;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Jobs 28 to 31: wallet, points history, withdraw types, redeeming points. */
public class WalletTest extends AppTest {

    @Test
    public void walletShowsBalanceHistoryAndTaskBalance() {
        signIn("wallet1@example.com", "");
        XX_Wallet_Activity wallet = openWallet();
        List<String> shown = texts(wallet.getWindow().getDecorView());
        // Passing the shown texts as the message prints them if the check fails.
        assertTrue(shown.toString(), shown.contains("50") && shown.contains("0.50") && shown.contains("Welcome bonus"));
        assertEquals(View.VISIBLE, wallet.taskLayout.getVisibility());
        assertEquals("Open a savings account", wallet.txtTitle.getText().toString());
        // Opening the wallet also leaves a dialog showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void walletAndWithdrawOpenWithNoCachedHomeData() {
        MainActivity home = signIn("wallet2@example.com", "");
        // Waits for home to finish filling its container before the cached HomeData is blanked, so
        // home cannot write it again afterwards.
        waitFor(() -> home.inflateContainer.getChildCount() > 0);
        prefs().putString("HomeData", "");
        XX_Wallet_Activity wallet = openWallet();
        // With no cached home data, the wallet hides its task layout and withdraw still opens.
        assertEquals(View.GONE, wallet.taskLayout.getVisibility());
        wallet.findViewById(R.id.btnWithdraw).performClick();
        XX_WithdrawTypes_Activity types = follow(XX_WithdrawTypes_Activity.class);
        assertEquals(prefs().getPoints(), types.tvPoints.getText().toString());
    }

    @Test
    public void pointsHistoryListsItsTypePageByPage() {
        String email = "history1@example.com";
        signIn(email, "");
        // Twenty-one rewards of 10 points, plus the welcome bonus, need more than one page of
        // twenty entries.
        for (int i = 0; i < 21; i++) {
            backend.addPoints(email, 10);
        }
        openWallet().findViewById(R.id.layoutPointHistory).performClick();
        XX_PointsHistory_Activity all = follow(XX_PointsHistory_Activity.class);
        waitFor(() -> all.items.size() == 20);

        // Type "11" lists only task rewards: twenty on the first page, and the twenty-first after
        // scrolling to the bottom.
        XX_PointsHistory_Activity tasks = start(XX_PointsHistory_Activity.class, new Intent().putExtra("type", "11").putExtra("title", "Task History"));
        waitFor(() -> tasks.items.size() == 20);
        NestedScrollView scroll = tasks.findViewById(R.id.nestedScrollView);
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        waitFor(() -> tasks.items.size() == 21);
        List<String> shown = texts(tasks.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Task History") && shown.contains("Task reward") && !shown.contains("Welcome bonus"));

        XX_PointsHistory_Activity codes = start(XX_PointsHistory_Activity.class, new Intent().putExtra("type", "19"));
        // Type "19" has no entries, so the empty image shows and the list is hidden.
        waitFor(() -> codes.ivNoData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, codes.rvHistoryList.getVisibility());
    }

    @Test
    public void onlyAnActiveWithdrawTypeOpensItsOptions() {
        signIn("types1@example.com", "");
        XX_WithdrawTypes_Activity types = start(XX_WithdrawTypes_Activity.class);
        waitFor(() -> types.rvlist.getAdapter() != null && types.rvlist.getAdapter().getItemCount() == 5);
        assertEquals(View.VISIBLE, types.layoutWithdrawTypeSlider.getVisibility());
        // The row at position 3 is expected to be inactive, so tapping it opens nothing.
        tap(types.rvlist, 3);
        assertNull(nextScreen());
        tap(types.rvlist, 0);
        XX_WithdrawTypeList_Activity options = follow(XX_WithdrawTypeList_Activity.class);
        // The first type passes its type "1" to the options screen.
        assertEquals("1", options.getIntent().getStringExtra("type"));
        waitFor(() -> options.withdrawLists.size() == 3);
        List<String> shown = texts(options.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("UPI") && shown.contains("UPI Rs 10") && shown.contains("UPI Rs 25"));
    }

    @Test
    public void anAnimatedTypeBackgroundPlaysInItsBanner() {
        signIn("types2@example.com", "");
        XX_WithdrawTypes_Activity types = start(XX_WithdrawTypes_Activity.class);
        waitFor(() -> types.rvlist.getAdapter() != null && types.rvlist.getAdapter().getItemCount() == 5);
        // Replaces the first type with one whose background is a JSON address, so its row shows
        // the Lottie banner.
        types.withdrawTypeList.set(0, new Gson().fromJson("{\"type\":\"1\",\"title\":\"UPI\",\"isActive\":\"1\",\"background\":\"http://127.0.0.1:1/upi.json\"}", XX_WithdrawType.class));
        types.rvlist.getAdapter().notifyDataSetChanged();
        waitFor(() -> types.rvlist.findViewHolderForAdapterPosition(0) != null);
        LottieAnimationView banner = types.rvlist.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivLottieView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Set to loop; the host's animator plays an endless repeat once.
        assertNotEquals(0, banner.getRepeatCount());
    }

    @Test
    public void anOptionHidesItsSpinnerOnceItsIconLoads() {
        signIn("options2@example.com", "");
        XX_WithdrawTypeList_Activity options = start(XX_WithdrawTypeList_Activity.class, new Intent().putExtra("type", "1").putExtra("title", "UPI"));
        waitFor(() -> options.withdrawLists.size() == 3);
        // The icon is given as a data URI, so it can load without any network request. The test
        // passes once the row's progress bar is gone.
        options.withdrawLists.set(0, new Gson().fromJson("{\"type\":\"101\",\"title\":\"UPI Rs 10\",\"minPoint\":\"1000\",\"amount\":\"10\",\"bgImage\":\"\",\"icon\":\""
                + "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==\"}", XX_WithdrawList.class));
        options.recyclerView.getAdapter().notifyDataSetChanged();
        waitFor(() -> options.recyclerView.findViewHolderForAdapterPosition(0) != null
                && options.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.progressBar).getVisibility() == View.GONE);
    }

    @Test
    public void redeemLowersTheBalanceAndListsTheWithdrawal() {
        String email = "redeem1@example.com";
        XX_WithdrawTypeList_Activity options = upiOptions(email);
        int validated = backend.requestCount("validateUpiId");
        int redeemed = backend.requestCount("redeemPoints");
        // The first option costs 1000 points out of 1050. The UPI id is validated once and
        // redeemed once, which leaves 50 on the backend and in the stored points.
        tap(options.recyclerView, 0);
        Dialog redeem = shownDialog(R.id.etMobile);
        ((EditText) redeem.findViewById(R.id.etMobile)).setText("name@okbank");
        redeem.findViewById(R.id.btnRedeem).performClick();
        Dialog result = shownDialog(R.id.animation_view);
        assertEquals(validated + 1, backend.requestCount("validateUpiId"));
        assertEquals(redeemed + 1, backend.requestCount("redeemPoints"));
        assertEquals(50, backend.balance(email));
        assertEquals("50", prefs().getPoints());
        assertTrue(((TextView) result.findViewById(R.id.tvMessage)).getText().toString().contains("Rs 10"));

        int listed = backend.requestCount("getWithdrawTypeList");
        // OK leads to a further dialog with a message and a fresh request for the withdraw list.
        result.findViewById(R.id.btnOk).performClick();
        assertTrue(((TextView) shownDialog(R.id.btnCancel).findViewById(R.id.tvMessage)).getText().length() > 0);
        waitFor(() -> backend.requestCount("getWithdrawTypeList") > listed);

        options.findViewById(R.id.ivHistory).performClick();
        XX_PointsHistory_Activity withdrawals = follow(XX_PointsHistory_Activity.class);
        // The withdrawal history holds a single pending entry for the 1000 points.
        waitFor(() -> withdrawals.items.size() == 1);
        List<String> shown = texts(withdrawals.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("UPI Rs 10") && shown.contains("1000") && shown.contains("Pending"));
    }

    @Test
    public void redeemRefusesWhatTheBalanceOrTheInputDoesNotAllow() {
        XX_WithdrawTypeList_Activity options = upiOptions("rules1@example.com");
        int validated = backend.requestCount("validateUpiId");
        int redeemed = backend.requestCount("redeemPoints");

        // The second option costs more than 1050 points, so its dialog offers to earn more, which
        // opens the task list.
        tap(options.recyclerView, 1);
        Dialog notEnough = shownDialog(R.id.btnEarnMore);
        assertEquals("Not Enough Points!", ((TextView) notEnough.findViewById(R.id.tvTitle)).getText().toString());
        notEnough.findViewById(R.id.btnEarnMore).performClick();
        assertEquals(XX_TaskList_Activity.class.getName(), nextScreen().getComponent().getClassName());

        tap(options.recyclerView, 0);
        Dialog redeem = shownDialog(R.id.etMobile);
        EditText account = redeem.findViewById(R.id.etMobile);
        // Three inputs are refused: an empty one, one with nothing after the "@", and one with a
        // space and no "@". Each keeps the dialog open with an error and sends no request.
        for (String refused : new String[]{"", "name@", "name bank"}) {
            account.setText(refused);
            redeem.findViewById(R.id.btnRedeem).performClick();
            assertTrue(redeem.isShowing());
            assertTrue(account.getError() != null);
        }
        waitFor(() -> true);
        assertEquals(validated, backend.requestCount("validateUpiId"));
        assertEquals(redeemed, backend.requestCount("redeemPoints"));
        // The balance is still 1050, since nothing was redeemed.
        assertEquals(1050, backend.balance("rules1@example.com"));
    }

    @Test
    public void aRedeemTheServerRefusesShowsItsMessage() {
        String email = "refused1@example.com";
        signIn(email, "");
        backend.addPoints(email, 1000);
        openWallet();
        XX_WithdrawTypeList_Activity options = start(XX_WithdrawTypeList_Activity.class,
                new Intent().putExtra("type", "3").putExtra("title", "Google Play Gift Card"));
        waitFor(() -> options.withdrawLists.size() == 3);
        tap(options.recyclerView, 0);
        Dialog redeem = shownDialog(R.id.etMobile);
        ((EditText) redeem.findViewById(R.id.etMobile)).setText("name@okbank");
        redeem.findViewById(R.id.btnRedeem).performClick();
        // For the gift card type, the server refuses the UPI-shaped input with its own message,
        // and the balance stays at 1050.
        Dialog refused = shownDialog(R.id.tvMessage);
        assertEquals("Please enter a valid email", ((TextView) refused.findViewById(R.id.tvMessage)).getText().toString());
        assertEquals(1050, backend.balance(email));
    }

    /** A user with 1050 points at the UPI options, reached from the wallet. */
    private static XX_WithdrawTypeList_Activity upiOptions(String email) {
        signIn(email, "");
        backend.addPoints(email, 1000);
        openWallet().findViewById(R.id.btnWithdraw).performClick();
        XX_WithdrawTypes_Activity types = follow(XX_WithdrawTypes_Activity.class);
        waitFor(() -> types.rvlist.getAdapter() != null);
        tap(types.rvlist, 0);
        XX_WithdrawTypeList_Activity options = follow(XX_WithdrawTypeList_Activity.class);
        waitFor(() -> options.withdrawLists.size() == 3);
        return options;
    }

    private static XX_Wallet_Activity openWallet() {
        XX_Wallet_Activity wallet = start(XX_Wallet_Activity.class);
        // A set history adapter shows the wallet's first load has finished.
        waitFor(() -> wallet.rvHistoryList.getAdapter() != null);
        return wallet;
    }

    private static void tap(RecyclerView list, int position) {
        // Holders exist only after layout, so the tap waits until the row has one.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        waitFor(() -> true);
    }

    /** Waits until the dialog on top is the one holding that view. */
    private static Dialog shownDialog(int viewId) {
        Dialog[] found = new Dialog[1];
        // reduce((a, b) -> b) keeps the last showing dialog, which is taken as the one on top. The
        // wait lasts until that dialog holds the view.
        waitFor(() -> (found[0] = ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).reduce((a, b) -> b)
                .filter(d -> d.findViewById(viewId) != null).orElse(null)) != null);
        return found[0];
    }
}
