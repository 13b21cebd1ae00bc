package app.galtarex.topgames.dailyrewards.Activity;

import com.onesignal.OneSignal;

/**
 * Asks the user for push notification permission.
 */
class MainActivity$28 implements Runnable {

    MainActivity$28() {
    }

    public final void run() {

        OneSignal.promptForPushNotifications();
    }
}
