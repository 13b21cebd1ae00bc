package app.galtarex.topgames.dailyrewards.Activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the sign-in screen; any failure to start it is caught and logged.
 */
class XX_ReferUser_Activity$11 implements View.OnClickListener {
    public final XX_ReferUser_Activity activity;

    public XX_ReferUser_Activity$11(XX_ReferUser_Activity referUserActivity) {
        this.activity = referUserActivity;
    }

    @Override
    public final void onClick(View view) {
        try {
            this.activity.startActivity(new Intent(this.activity, XX_SignIn_Activity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
