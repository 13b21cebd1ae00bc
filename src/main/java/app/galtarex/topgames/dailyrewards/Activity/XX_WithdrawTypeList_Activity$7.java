package app.galtarex.topgames.dailyrewards.Activity;

import android.app.Activity;
import android.view.View;

import app.galtarex.topgames.dailyrewards.Model.XX_Exit_Dialog;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

class XX_WithdrawTypeList_Activity$7 implements View.OnClickListener {
    public final XX_WithdrawTypeList_Activity outerActivity;
    public final Activity activity;
    public final XX_Exit_Dialog exitData;

    public XX_WithdrawTypeList_Activity$7(XX_WithdrawTypeList_Activity withdrawTypeListActivity, XX_WithdrawTypeList_Activity activity, XX_Exit_Dialog exitDialog) {
        this.outerActivity = withdrawTypeListActivity;
        this.activity = activity;
        this.exitData = exitDialog;
    }

    @Override
    public final void onClick(View view) {
        // Tapping anywhere on the popup closes it first, then XX_CommonMethods.h gets the exit
        // data's screen number, title, URL and image.
        outerActivity.exitDialog.dismiss();
        XX_CommonMethods.openScreen(this.activity, exitData.getScreenNo(), exitData.getTitle(), exitData.getUrl(), null, null, exitData.getImage());
    }
}
