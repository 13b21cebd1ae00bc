package app.galtarex.topgames.dailyrewards.Activity;

import android.view.View;

class XX_WithdrawTypeList_Activity$6 implements View.OnClickListener {
    public final XX_WithdrawTypeList_Activity activity;

    public XX_WithdrawTypeList_Activity$6(XX_WithdrawTypeList_Activity withdrawTypeListActivity) {
        this.activity = withdrawTypeListActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only reached from the cancel button, which showWithdrawTypes hides. exitDialog is
        // non-null whenever this listener was attached.
        activity.exitDialog.dismiss();
    }
}
