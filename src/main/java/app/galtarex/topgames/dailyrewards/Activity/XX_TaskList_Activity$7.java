package app.galtarex.topgames.dailyrewards.Activity;

import android.view.View;

import app.galtarex.topgames.dailyrewards.R;

/**
 * "Highest paying" tab: sets filter "1", moves the underline and highlight onto it, and reloads
 * from page 1.
 */
class XX_TaskList_Activity$7 implements View.OnClickListener {
    public final XX_TaskList_Activity activity;

    public XX_TaskList_Activity$7(XX_TaskList_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.filterType = "1";
        // 0 is View.VISIBLE and 8 is View.GONE.
        this.activity.viewHighestPaying.setVisibility(0);
        this.activity.viewAll.setVisibility(8);
        this.activity.tvHighestPayingTask.setTextColor(this.activity.getColor(R.color.text_yellow));
        this.activity.tvHighestPayingCount.setBackgroundTintList(this.activity.getApplicationContext().getResources().getColorStateList(R.color.text_yellow));
        this.activity.tvAllTasks.setTextColor(this.activity.getColor(R.color.white));
        this.activity.tvAllTasksCount.setBackgroundTintList(this.activity.getApplicationContext().getResources().getColorStateList(R.color.white));
        XX_TaskList_Activity.reloadTasks(this.activity);
    }
}
