/*
 * Walks the app from its launcher screen for manual runs. Each step waits, prints the current
 * screen's class and texts plus any showing dialog, may tap the next id from the tap property, and
 * then moves on to whichever activity was started. Ids are used in order and only once their view
 * is shown, so an id waits for the first screen that shows it. Intents that name no component are
 * printed and dropped. The walk ends after thirty steps, or on a step with neither a tap nor a new
 * screen, and then the backend is stopped.
 */
package app.galtarex.topgames.dailyrewards;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.galtarex.topgames.dailyrewards.Activity.XX_SplashScreen_Activity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The start command of the README: launches the app from its launcher activity, with the backend
 * stand-in on this machine, follows the screens it opens and prints each one with its shown text.
 * -Dtap=id,id,... taps those views (by id name) in order, each on the first screen that shows it;
 * -Daccount=email answers Google's account chooser with that account when the app asks for it.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        Deque<String> taps = new ArrayDeque<>();
        // An empty property splits into a single empty string, so empty entries are skipped. For
        // example, "a,,b" gives two taps.
        for (String tap : System.getProperty("tap", "").split(",")) {
            if (!tap.isEmpty()) {
                taps.add(tap);
            }
        }
        String account = System.getProperty("account");
        Activity screen = start(XX_SplashScreen_Activity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // Thirty steps caps the walk even if screens keep opening one another.
        for (int step = 0; step < 30 && screen != null; step++) {
            settle();
            print(screen);
            // Only the head of the queue is tried, so a later id is never tapped before an earlier
            // one is found.
            View view = taps.isEmpty() ? null : find(screen, taps.peek());
            if (view != null) {
                System.out.println("  tap " + taps.pop());
                view.performClick();
                ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
                // A result request with a non-negative request code is taken as the account
                // chooser and answered with the given account. Without the account property it is
                // left unanswered.
                if (chooser != null && chooser.requestCode >= 0 && account != null) {
                    System.out.println("  choose account " + account);
                    shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, GoogleSignIn.resultFor(account, "Start User", "https://localhost/photo.png"));
                }
                settle();
            }
            Intent next = nextScreen();
            // Implicit intents, such as a share or a browser request, cannot be built as
            // activities here. They are reported and skipped until an explicit intent or nothing
            // is left.
            while (next != null && next.getComponent() == null) {
                System.out.println("  asks the system for " + next.getAction());
                next = nextScreen();
            }
            if (next != null) {
                screen = Robolectric.buildActivity(classOf(next), next).setup().get();
            } else if (view == null) {
                screen = null;
            }
        }
        backend.stop();
    }

    /** Lets the app and the stand-in answer for a while, as a person would wait. */
    private static void settle() {
        // Three seconds of wall time, alternating 20 ms of main-looper time with a 20 ms sleep.
        // The sleep lets work on other threads post its results back to the looper.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that Thread.sleep cleared, so callers can still see
                // it.
                Thread.currentThread().interrupt();
            }
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        System.out.println("   " + texts(screen.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   dialog " + texts(dialog.getWindow().getDecorView()));
        }
    }

    private static View find(Activity screen, String idName) {
        int id = screen.getResources().getIdentifier(idName, "id", screen.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog is searched first because it covers the activity. The activity is
        // searched only when the dialog lacks the view.
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        view = view != null ? view : screen.findViewById(id);
        // Only a shown view counts, so a hidden view never uses up a tap.
        return view != null && view.isShown() ? view : null;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // Loads the activity class named by the intent's component from the test classpath.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
