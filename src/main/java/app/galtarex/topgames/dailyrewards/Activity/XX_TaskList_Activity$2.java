package app.galtarex.topgames.dailyrewards.Activity;

import android.view.View;

/**
 * Back icon behaves like the system back action.
 */
class XX_TaskList_Activity$2 implements View.OnClickListener {
    public final XX_TaskList_Activity activity;

    public XX_TaskList_Activity$2(XX_TaskList_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
