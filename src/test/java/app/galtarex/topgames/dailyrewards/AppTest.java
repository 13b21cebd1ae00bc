package app.galtarex.topgames.dailyrewards;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.galtarex.topgames.dailyrewards.Activity.MainActivity;
import app.galtarex.topgames.dailyrewards.Activity.XX_SignIn_Activity;
import app.galtarex.topgames.dailyrewards.Activity.XX_SplashScreen_Activity;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiClient;
import app.galtarex.topgames.dailyrewards.Utils.XX_SharedPrefs;

import backend.BackendServer;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.valmenex.ValmeNex;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as a launcher would: the manifest's Application and screens under Robolectric, the
 * requests answered by the backend stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Static, so it outlives a test class and every later class in the same run reuses it.
     */
    protected static BackendServer backend;

    /** Before the first test's Application, whose onCreate hands the backend's URL to the analytics client. */
    @BeforeClass
    public static void startBackend() throws Exception {
        // Only the first test class starts the server; port 0 lets the system pick a free port.
        if (backend == null) {
            // The backend gets the same getKey and getMIV values the app uses.
            backend = new BackendServer(ValmeNex.getInstance().getKey(), ValmeNex.getInstance().getMIV());
            backend.start(0);
        }
        // Set again for every class, since OfflineApplication overwrites the same property.
        System.setProperty("dailyrewards.backend.url", backend.url());
    }

    @Before
    public void useBackend() throws Exception {
        // Reset before each test for the same reason, after any offline test.
        System.setProperty("dailyrewards.backend.url", backend.url());
        // Cleared so the API client is built again against the current URL.
        XX_ApiClient.retrofit = null;
        answerOnMainThread();
    }

    /** On a device Retrofit answers on the main thread; the JVM's name makes it pick plain Java. */
    static void answerOnMainThread() throws ClassNotFoundException {
        // Retrofit picks its platform when retrofit2.Platform is first loaded; only that first
        // load sees the faked name, later calls change nothing.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } finally {
            // The real name is restored even if loading fails, so other code sees the JVM as it
            // is.
            System.setProperty("java.vm.name", vm);
        }
    }

    protected static XX_SharedPrefs prefs() {
        return XX_SharedPrefs.getInstance();
    }

    /** Runs the main looper until the condition holds, while the stand-in answers on its threads. */
    protected static void waitFor(BooleanSupplier condition) {
        // A 15-second limit, checked on every pass.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs 100 ms of looper time so delayed posts fire, then sleeps 10 ms of real time so
            // background threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // Runs whatever is already due once the condition holds.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the alert that tells the user a request failed, then closes it with OK. */
    protected static void closeFailureAlert() {
        // The failure alert is known by a tvMessage text starting with "Oops!".
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage) instanceof TextView
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString().startsWith("Oops!"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setClass keeps the intent's action, categories and extras but aims it at this screen;
        // setup runs the screen up to resumed.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    /** The next screen the app asked for, or null; OneSignal's push prompt (HomeTest) is passed over. */
    protected static Intent nextScreen() {
        Intent next;
        // Skips any number of permission prompts in a row; an intent without a component is
        // returned as it is.
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && next.getComponent() != null && next.getComponent().getClassName().equals("com.onesignal.PermissionsActivity"));
        return next;
    }

    /** Waits until the app asks for a screen, then opens it as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Class<T> expected) {
        Intent[] next = new Intent[1];
        // The array carries the intent out of the lambda; intents for other screens are taken and
        // dropped while waiting.
        waitFor(() -> (next[0] = nextScreen()) != null && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(expected.getName()));
        return start(expected, next[0]);
    }

    /** Launches the app from its launcher activity and opens the screen it moves on to. */
    protected static <T extends Activity> T launch(Class<T> expected) {
        start(XX_SplashScreen_Activity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        return follow(expected);
    }

    /** Signs in from a fresh launch, the account chooser answering with this account; home opens. */
    protected static MainActivity signIn(String email, String referralCode) {
        // Set before launch, so the launch is expected to reach the sign-in screen.
        prefs().putBoolean("isUserConsentAccepted", true);
        chooseAccount(launch(XX_SignIn_Activity.class), email, referralCode);
        return follow(MainActivity.class);
    }

    /** On the sign-in screen: ticks the terms, types the referral code, signs in with this account. */
    protected static void chooseAccount(XX_SignIn_Activity signIn, String email, String referralCode) {
        ((CheckBox) signIn.findViewById(R.id.cbAgree)).setChecked(true);
        ((EditText) signIn.findViewById(R.id.etReferralCode)).setText(referralCode);
        // Login opens the account chooser for a result; the test answers it with RESULT_OK and the
        // given account.
        signIn.findViewById(R.id.layoutLogin).performClick();
        ShadowActivity screen = shadowOf(signIn);
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                GoogleSignIn.resultFor(email, "Test User", "https://localhost/photo.png"));
    }

    /** Every shown text of a screen, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
