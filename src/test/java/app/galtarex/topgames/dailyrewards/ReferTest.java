/*
 * Exercises the refer-a-friend screen and its two history tabs against the fake backend.
 * referFriend sets up a finished referral: the referrer reads their code, the friend signs in with
 * it, and the referrer signs in again, so the screens opened next load the referrer's stats and
 * history. openRefer starts the screen and waits until its how-it-works list has an adapter before
 * a test touches it. Share tests register fake apps with the shadow PackageManager and pass every
 * outgoing ACTION_SEND through assertSharesImage, which checks the text for the code and link and
 * reads the shared image back through the content resolver.
 */
package app.galtarex.topgames.dailyrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.galtarex.topgames.dailyrewards.Activity.XX_ReferPointsHistory_Activity;
import app.galtarex.topgames.dailyrewards.Activity.XX_ReferUser_Activity;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** Jobs 26 and 27: refer a friend (stats, code, shares) and its history tabs. */
public class ReferTest extends AppTest {

    @Test
    public void referScreenCountsTheFriendWhoSignedInWithTheCode() {
        referFriend("refer1@example.com", "friend1@example.com");
        XX_ReferUser_Activity refer = openRefer();
        // One friend joined with the code, and the referral income shown for that friend is 100.
        assertEquals("1", ((TextView) refer.findViewById(R.id.tvInviteNo)).getText().toString());
        assertEquals("100", ((TextView) refer.findViewById(R.id.tvInviteIncome)).getText().toString());
    }

    @Test
    public void copyAndEachShareSendTheCodeAndLink() {
        signIn("share1@example.com", "");
        XX_ReferUser_Activity refer = openRefer();
        // The code is read off the screen and later compared with the clipboard and with every
        // share text.
        String code = ((TextView) refer.findViewById(R.id.tvInviteCode)).getText().toString();
        refer.findViewById(R.id.ivCopy).performClick();
        assertEquals(code, refer.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        // As on a device, the public Pictures directory lies under the external storage root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // The first share asks for the storage permission, then fetches the share image; a failed
        // download shares nothing.
        backend.failNext("shareImage", 500);
        refer.findViewById(R.id.layoutBtnInvite).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(refer).getLastRequestedPermission();
        // The share asks with request code 1000; the test grants the permissions and then calls
        // onRequestPermissionsResult itself with two granted results, since the shadow only
        // records the request.
        assertEquals(1000, asked.requestCode);
        shadowOf(refer.getApplication()).grantPermissions(asked.requestedPermissions);
        refer.onRequestPermissionsResult(1000, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        closeFailureAlert();
        // The permission request itself is recorded as a started intent and is taken off here;
        // nothing after it shows the failed download shared nothing.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextScreen().getAction());
        assertNull(nextScreen());
        // Advances the main looper clock by one second so work posted with a delay by the first
        // attempt runs before the second tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        refer.findViewById(R.id.layoutBtnInvite).performClick();
        // A one-element array lets the wait condition keep the intent it took; each poll takes the
        // next started intent, so any intents before the chooser are passed over.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextScreen()) != null && Intent.ACTION_CHOOSER.equals(next[0].getAction()));
        assertSharesImage(refer, next[0].getParcelableExtra(Intent.EXTRA_INTENT), code);

        // WhatsApp is not installed yet, so the tap only shows a toast and starts nothing.
        refer.findViewById(R.id.copy_wp).performClick();
        assertEquals("Please Install Whatsapp", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen());
        // Both apps are registered before the taps, since each share is sent to its app's package.
        install(refer, "com.whatsapp");
        install(refer, "org.telegram.messenger");
        refer.findViewById(R.id.copy_wp).performClick();
        Intent whatsApp = nextScreen();
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertSharesImage(refer, whatsApp, code);
        refer.findViewById(R.id.telegram_copy).performClick();
        Intent telegram = nextScreen();
        assertEquals("org.telegram.messenger", telegram.getPackage());
        assertSharesImage(refer, telegram, code);
        // The more button goes through a chooser, so the check is on the intent wrapped inside it.
        refer.findViewById(R.id.more_copy).performClick();
        assertSharesImage(refer, nextScreen().getParcelableExtra(Intent.EXTRA_INTENT), code);
    }

    @Test
    public void shareButtonsTappedWithoutTheReferralDataDoNothing() {
        signIn("share2@example.com", "");
        // The static inviteData is cleared and the referral request fails, so the screen holds no
        // referral data when the buttons are tapped.
        XX_ReferUser_Activity.inviteData = null;
        int served = backend.requestCount("getReferAsync");
        backend.failNext("getReferAsync", 500);
        XX_ReferUser_Activity refer = start(XX_ReferUser_Activity.class);
        waitFor(() -> backend.requestCount("getReferAsync") > served);
        // Intents started while the screen loaded are taken off, so any intent seen after the taps
        // must come from them.
        while (nextScreen() != null) {
            // screens asked for before the taps
        }
        refer.findViewById(R.id.layoutBtnInvite).performClick();
        refer.findViewById(R.id.more_copy).performClick();
        assertNull(nextScreen());
    }

    @Test
    public void historyTabsListTheReferral() {
        referFriend("refer2@example.com", "friend2@example.com");
        openRefer().findViewById(R.id.ivHistory).performClick();
        XX_ReferPointsHistory_Activity history = follow(XX_ReferPointsHistory_Activity.class);
        // The first tab lists referral income and the second the users who joined; each should
        // hold the single referral.
        waitFor(() -> history.tabAdapter.firstPage.items.size() == 1 && history.tabAdapter.secondPage.items.size() == 1);
        List<String> income = texts(history.tabAdapter.firstPage.rootView);
        List<String> users = texts(history.tabAdapter.secondPage.rootView);
        assertTrue(income.toString(), income.contains("Referral income: Test User") && income.contains("100"));
        assertTrue(users.toString(), users.contains("Test User joined"));
    }

    @Test
    public void guestIsAskedToSignInInsteadOfInviting() {
        // No one is signed in, so the screen loads as a guest.
        int served = backend.requestCount("getReferAsync");
        XX_ReferUser_Activity refer = start(XX_ReferUser_Activity.class);
        waitFor(() -> backend.requestCount("getReferAsync") > served && refer.findViewById(R.id.layoutLogin).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, refer.findViewById(R.id.layoutInvite).getVisibility());
        refer.findViewById(R.id.ivHistory).performClick();
        // A guest tapping history gets a dialog and no screen is started.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextScreen());
    }

    @Test
    public void historyTabsShownAgainKeepTheirRows() {
        referFriend("refer3@example.com", "friend3@example.com");
        openRefer().findViewById(R.id.ivHistory).performClick();
        XX_ReferPointsHistory_Activity history = follow(XX_ReferPointsHistory_Activity.class);
        waitFor(() -> history.tabAdapter.firstPage.items.size() == 1 && history.tabAdapter.secondPage.items.size() == 1);
        int served = backend.requestCount("getPointHistory");
        // Detaching and attaching each tab destroys and rebuilds its view, as when a tab is shown
        // again; commitNow applies each step at once.
        for (Fragment tab : new Fragment[]{history.tabAdapter.firstPage, history.tabAdapter.secondPage}) {
            history.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
            history.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        }
        // A fixed one-second wait gives any reload started by the reattach time to reach the
        // backend before the count is compared.
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(served, backend.requestCount("getPointHistory"));
        assertEquals(1, history.tabAdapter.firstPage.items.size());
        assertEquals(1, history.tabAdapter.secondPage.items.size());
        assertTrue(texts(history.tabAdapter.secondPage.rootView).contains("Test User joined"));
    }

    /** The referrer reads their code, the friend signs in with it, the referrer signs in again. */
    private static void referFriend(String referrer, String friend) {
        signIn(referrer, "");
        XX_ReferUser_Activity refer = openRefer();
        String code = ((TextView) refer.findViewById(R.id.tvInviteCode)).getText().toString();
        XX_CommonMethods.handleStatusFive(refer);
        // The friend signs in with the referrer's code as the referral code.
        XX_CommonMethods.handleStatusFive(signIn(friend, code));
        // Signing the referrer in again makes the session the referrer's for the screens opened
        // afterwards.
        signIn(referrer, "");
    }

    private static XX_ReferUser_Activity openRefer() {
        XX_ReferUser_Activity refer = start(XX_ReferUser_Activity.class);
        RecyclerView howToWork = refer.findViewById(R.id.rvReferList);
        waitFor(() -> howToWork.getAdapter() != null);
        return refer;
    }

    private static void install(XX_ReferUser_Activity refer, String packageName) {
        // A package name on the info and its ApplicationInfo is all the shadow PackageManager
        // needs to list the app as installed.
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = packageName;
        shadowOf(refer.getPackageManager()).installPackage(app);
    }

    /** The message carries the code and the link; the image comes through the app's FileProvider. */
    private static void assertSharesImage(XX_ReferUser_Activity refer, Intent share, String code) {
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The link carries the code as an encoded utm_content parameter; e.g. code FRIEND42
        // appears as "utm_content%3DFRIEND42", the same utm_content key LaunchTest's referrer
        // string uses.
        assertTrue(text, text.contains(code) && text.contains("utm_content%3D" + code));
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("app.galtarex.topgames.dailyrewards.provider", image.getAuthority());
        // Querying the content URI yields the file's display name and size; try-with-resources
        // closes the cursor.
        try (Cursor file = refer.getContentResolver().query(image, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals("refer.png", file.getString(file.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertTrue(file.getLong(file.getColumnIndexOrThrow(OpenableColumns.SIZE)) > 0);
        }
    }
}
