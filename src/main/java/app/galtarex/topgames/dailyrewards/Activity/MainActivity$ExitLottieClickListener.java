/*
 * Tapping the view this is set on opens the exit dialog's configured screen from mainResponse. It
 * forwards that config's screen number, title, url and image, with null id and task id.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.view.View;

import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

class MainActivity$ExitLottieClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivity$ExitLottieClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        XX_CommonMethods.openScreen(this.activity, this.activity.mainResponse.getExitDialog().getScreenNo(), this.activity.mainResponse.getExitDialog().getTitle(), this.activity.mainResponse.getExitDialog().getUrl(), null, null, this.activity.mainResponse.getExitDialog().getImage());
    }
}
