package app.galtarex.topgames.dailyrewards.Activity;

import android.view.View;

import app.galtarex.topgames.dailyrewards.R;

/**
 * "All tasks" tab: sets filter "0", moves the underline and yellow highlight onto this tab, then
 * reloads from page 1.
 */
class XX_TaskList_Activity$6 implements View.OnClickListener {
    public final XX_TaskList_Activity activity;

    public XX_TaskList_Activity$6(XX_TaskList_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.filterType = "0";
        // 8 is View.GONE and 0 is View.VISIBLE.
        this.activity.viewHighestPaying.setVisibility(8);
        this.activity.viewAll.setVisibility(0);
        this.activity.tvAllTasks.setTextColor(this.activity.getColor(R.color.text_yellow));
        this.activity.tvAllTasksCount.setBackgroundTintList(this.activity.getApplicationContext().getResources().getColorStateList(R.color.text_yellow));
        this.activity.tvHighestPayingTask.setTextColor(this.activity.getColor(R.color.white));
        this.activity.tvHighestPayingCount.setBackgroundTintList(this.activity.getApplicationContext().getResources().getColorStateList(R.color.white));
        XX_TaskList_Activity.reloadTasks(this.activity);
    }
}
