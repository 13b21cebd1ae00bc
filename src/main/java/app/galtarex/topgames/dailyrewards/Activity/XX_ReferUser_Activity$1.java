package app.galtarex.topgames.dailyrewards.Activity;

import android.view.View;

/**
 * Back-button listener that behaves the same as pressing the system back button.
 */
class XX_ReferUser_Activity$1 implements View.OnClickListener {
    public final XX_ReferUser_Activity activity;

    public XX_ReferUser_Activity$1(XX_ReferUser_Activity referUserActivity) {
        this.activity = referUserActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
