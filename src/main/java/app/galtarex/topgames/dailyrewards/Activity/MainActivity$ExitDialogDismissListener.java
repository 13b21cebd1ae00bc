/*
 * Clears the activity's adShowing flag whenever the dialog it is attached to is dismissed,
 * whatever caused the dismissal.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.content.DialogInterface;

class MainActivity$ExitDialogDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public MainActivity$ExitDialogDismissListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.adShowing = false;
    }
}
