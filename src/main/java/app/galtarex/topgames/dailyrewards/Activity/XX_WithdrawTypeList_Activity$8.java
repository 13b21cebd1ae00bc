package app.galtarex.topgames.dailyrewards.Activity;

import android.app.Activity;
import android.view.View;

import app.galtarex.topgames.dailyrewards.Model.XX_Exit_Dialog;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

class XX_WithdrawTypeList_Activity$8 implements View.OnClickListener {
    public final XX_WithdrawTypeList_Activity outerActivity;
    public final Activity activity;
    public final XX_Exit_Dialog exitData;

    public XX_WithdrawTypeList_Activity$8(XX_WithdrawTypeList_Activity withdrawTypeListActivity, XX_WithdrawTypeList_Activity activity, XX_Exit_Dialog exitDialog) {
        this.outerActivity = withdrawTypeListActivity;
        this.activity = activity;
        this.exitData = exitDialog;
    }

    @Override
    public final void onClick(View view) {
        // Same action as a popup tap. The action button dismisses the dialog, then passes the exit
        // data's screen, title, URL and image to XX_CommonMethods.h.
        outerActivity.exitDialog.dismiss();
        XX_CommonMethods.openScreen(this.activity, exitData.getScreenNo(), exitData.getTitle(), exitData.getUrl(), null, null, exitData.getImage());
    }
}
