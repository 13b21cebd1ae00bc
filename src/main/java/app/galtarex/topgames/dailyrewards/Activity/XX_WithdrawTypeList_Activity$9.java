package app.galtarex.topgames.dailyrewards.Activity;

import android.content.DialogInterface;

import app.galtarex.topgames.dailyrewards.Async.XX_GetWithdrawTypeList_Async;

class XX_WithdrawTypeList_Activity$9 implements DialogInterface.OnDismissListener {
    public final XX_WithdrawTypeList_Activity activity;

    public XX_WithdrawTypeList_Activity$9(XX_WithdrawTypeList_Activity withdrawTypeListActivity) {
        this.activity = withdrawTypeListActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // fetch again on redeem complete
        new XX_GetWithdrawTypeList_Async(activity, activity.getIntent().getStringExtra("type"));
    }
}
