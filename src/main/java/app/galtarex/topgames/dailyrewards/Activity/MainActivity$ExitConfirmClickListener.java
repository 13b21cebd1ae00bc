/*
 * Click handler that hands straight off to the activity's exitApp. It keeps only the activity
 * reference and no other state.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.view.View;

class MainActivity$ExitConfirmClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivity$ExitConfirmClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.exitApp();
    }
}
