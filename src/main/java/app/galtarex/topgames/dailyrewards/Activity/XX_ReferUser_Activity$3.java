package app.galtarex.topgames.dailyrewards.Activity;

import android.content.Intent;
import android.view.View;

import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

import com.valmenex.TextUtils;

/**
 * Same as the history listener: logged-in users see referral points history, everyone else gets
 * the login prompt.
 */
class XX_ReferUser_Activity$3 implements View.OnClickListener {
    public final XX_ReferUser_Activity activity;

    public XX_ReferUser_Activity$3(XX_ReferUser_Activity referUserActivity) {
        this.activity = referUserActivity;
    }

    @Override
    public final void onClick(View view) {
        if (TextUtils.hasStoredValue("isLogin")) {
            this.activity.startActivity(new Intent(this.activity, XX_ReferPointsHistory_Activity.class));
        } else {
            XX_CommonMethods.notifyLogin(this.activity);
        }
    }
}
