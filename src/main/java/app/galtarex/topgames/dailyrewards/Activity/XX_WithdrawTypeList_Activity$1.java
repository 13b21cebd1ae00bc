package app.galtarex.topgames.dailyrewards.Activity;

import android.content.Intent;
import android.view.View;

import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

import com.valmenex.TextUtils;

class XX_WithdrawTypeList_Activity$1 implements View.OnClickListener {
    public final XX_WithdrawTypeList_Activity activity;

    public XX_WithdrawTypeList_Activity$1(XX_WithdrawTypeList_Activity withdrawTypeListActivity) {
        this.activity = withdrawTypeListActivity;
    }

    @Override
    public final void onClick(View view) {
        // History needs a logged-in user. Otherwise XX_CommonMethods.e handles the not-logged-in
        // case.
        if (TextUtils.hasStoredValue("isLogin")) {
            Intent intent = new Intent(this.activity, XX_PointsHistory_Activity.class);
            // "17" is the type passed to the history screen for withdrawals.
            intent.putExtra("type", "17");
            intent.putExtra("title", "Withdrawal History");
            this.activity.startActivity(intent);
            return;
        }
        XX_CommonMethods.notifyLogin(this.activity);
    }
}
