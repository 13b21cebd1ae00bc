/*
 * Builds Firebase data messages, hands them to the app's messaging service as an incoming RECEIVE
 * intent, and inspects what is posted through Robolectric's shadow NotificationManager. message
 * sets notiType, title and description on every payload, and Notification_Id and icon only when
 * they are given. The first test also fires the posted notification's content intent and follows
 * the screens it opens in turn; the second shows that a payload lacking either the id or the icon
 * is not posted.
 */
package app.galtarex.topgames.dailyrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.FrameLayout;

import app.galtarex.topgames.dailyrewards.Activity.MainActivity;
import app.galtarex.topgames.dailyrewards.Activity.XX_ScanAndPay_Activity;
import app.galtarex.topgames.dailyrewards.Activity.XX_SplashScreen_Activity;
import app.galtarex.topgames.dailyrewards.Controller.XX_FirebaseMessagingService;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** Job 33: a push message shows the custom notification; a tap opens its screen. */
public class PushTest extends AppTest {

    @Test
    public void messageShowsNotificationAndTapOpensItsScreen() throws Exception {
        signIn("push1@example.com", "");
        // Notification_Id "7" is the id the notification is looked up under, and screenNo "11" is
        // carried through to the screen the tap opens.
        deliver(message("7", "upi").addData("screenNo", "11").build());
        waitFor(() -> notifications().getNotification(7) != null);

        Notification notification = notifications().getNotification(7);
        assertEquals("Pay with points", notification.extras.getString(Notification.EXTRA_TITLE));
        // The notification uses the app's custom layout rather than a standard template.
        assertEquals(R.layout.two_x_notification_image_title_desc, notification.contentView.getLayoutId());
        // Inflating the RemoteViews into a throwaway FrameLayout lets the test read the
        // description text the layout actually shows.
        assertTrue(texts(notification.contentView.apply(context(), new FrameLayout(context()))).contains("Scan any UPI code and pay"));
        // The icon value "upi" ends up as the two_x_ic_upi drawable.
        assertEquals(R.drawable.two_x_ic_upi, notification.getSmallIcon().getResId());

        // Sending the PendingIntent stands in for the user's tap; the splash screen receives the
        // message data as JSON text in its "bundle" extra.
        notification.contentIntent.send();
        XX_SplashScreen_Activity splash = follow(XX_SplashScreen_Activity.class);
        assertEquals("11", new JSONObject(splash.getIntent().getStringExtra("bundle")).getString("screenNo"));
        // With screenNo 11 the launch goes splash, then home, then scan and pay.
        follow(MainActivity.class);
        follow(XX_ScanAndPay_Activity.class);
    }

    @Test
    public void messageWithoutIconOrIdPostsNone() {
        // Of three messages, the first has no icon and the second no id; once id 23 is posted, a
        // count of 1 shows the other two posted nothing.
        deliver(message("21", null).build());
        deliver(message(null, "upi").build());
        deliver(message("23", "upi").build());
        waitFor(() -> notifications().getNotification(23) != null);
        assertEquals(1, notifications().size());
    }

    private static RemoteMessage.Builder message(String id, String icon) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("rewards@fcm.googleapis.com")
                .addData("notiType", "2").addData("title", "Pay with points").addData("description", "Scan any UPI code and pay");
        if (id != null) {
            message.addData("Notification_Id", id);
        }
        if (icon != null) {
            message.addData("icon", icon);
        }
        return message;
    }

    /** Hands the message to the app's messaging service as Firebase does when one arrives. */
    private static void deliver(RemoteMessage message) {
        Robolectric.setupService(XX_FirebaseMessagingService.class).handleIntent(message.toIntent().setAction("com.google.android.c2dm.intent.RECEIVE"));
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The shadow exposes posted notifications by id and their total count.
     */
    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE));
    }
}
