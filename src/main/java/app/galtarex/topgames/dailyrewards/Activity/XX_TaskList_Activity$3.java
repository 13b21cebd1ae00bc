package app.galtarex.topgames.dailyrewards.Activity;

import android.content.Intent;
import android.view.View;

import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

import com.valmenex.TextUtils;

/**
 * History icon opens points history with type "11" and an offers title, and asks for login when
 * the user is logged out.
 */
class XX_TaskList_Activity$3 implements View.OnClickListener {
    public final XX_TaskList_Activity activity;

    public XX_TaskList_Activity$3(XX_TaskList_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (TextUtils.hasStoredValue("isLogin")) {
            this.activity.startActivity(new Intent(this.activity, XX_PointsHistory_Activity.class).putExtra("type", "11").putExtra("title", "Offers History"));
            return;
        }
        XX_CommonMethods.notifyLogin(this.activity);
    }
}
