package app.galtarex.topgames.dailyrewards.Activity;

import android.view.View;

class XX_WithdrawTypeList_Activity$2 implements View.OnClickListener {
    public final XX_WithdrawTypeList_Activity activity;

    public XX_WithdrawTypeList_Activity$2(XX_WithdrawTypeList_Activity withdrawTypeListActivity) {
        this.activity = withdrawTypeListActivity;
    }

    @Override
    public final void onClick(View view) {
        // Goes through onBackPressed, so the back icon also triggers the one-time exit dialog.
        activity.onBackPressed();
    }
}
