package app.galtarex.topgames.dailyrewards.Activity;

import android.content.Intent;
import android.view.View;

import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

import com.valmenex.TextUtils;

/**
 * Points area click: logged-in users open the wallet, anyone else is sent to login.
 */
class XX_TaskList_Activity$1 implements View.OnClickListener {
    public final XX_TaskList_Activity activity;

    public XX_TaskList_Activity$1(XX_TaskList_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (TextUtils.hasStoredValue("isLogin")) {
            this.activity.startActivity(new Intent(this.activity, XX_Wallet_Activity.class));
        } else {
            XX_CommonMethods.notifyLogin(this.activity);
        }
    }
}
