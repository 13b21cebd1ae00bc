/*
 * When the dialog is dismissed, schedules NextStepRunnable on the main looper with a 500 ms delay.
 * MainActivity.postDelayedNext therefore runs on the UI thread half a second after dismissal.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

class MainActivity$HomeDialogDismissListener implements DialogInterface.OnDismissListener {

    final MainActivity mainActivity;

    MainActivity$HomeDialogDismissListener(MainActivity activity) {

        mainActivity = activity;
    }

    public final void onDismiss(DialogInterface dialogInterface) {

        new Handler(Looper.getMainLooper()).postDelayed(new MainActivity$HomeDialogDismissListener$NextStepRunnable(this), 500L);
    }
}
