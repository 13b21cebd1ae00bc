/*
 * Starts XX_Profile_Activity from the main activity on each tap. It changes no footer tint and
 * reads nothing from mainResponse.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.content.Intent;
import android.view.View;

class MainActivity$ProfileAnimationClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivity$ProfileAnimationClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, XX_Profile_Activity.class));
    }
}
