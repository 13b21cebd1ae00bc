/*
 * Stateless Runnable that asks OneSignal to show its push-notification permission prompt when run.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import com.onesignal.OneSignal;

class MainActivity$PushPromptRunnable implements Runnable {

    MainActivity$PushPromptRunnable() {
    }

    public final void run() {

        OneSignal.promptForPushNotifications();
    }
}
