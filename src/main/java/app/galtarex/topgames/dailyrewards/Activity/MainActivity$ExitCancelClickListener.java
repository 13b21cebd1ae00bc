/*
 * Dismisses the activity's exitDialog on click. The dialog is read from the activity when the tap
 * happens, not captured at construction.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.view.View;

class MainActivity$ExitCancelClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivity$ExitCancelClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.exitDialog.dismiss();
    }
}
