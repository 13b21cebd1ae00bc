package com.valmenex;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import app.galtarex.topgames.dailyrewards.Activity.XX_GiveAway_Activity;
import app.galtarex.topgames.dailyrewards.Activity.XX_WithdrawTypeList_Activity;
import app.galtarex.topgames.dailyrewards.Model.XX_GiveAwayModel;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

/**
 * Closes a message dialog and opens the screen it points to: the giveaway reply's screen, or the
 * given screen number from the "not enough points" dialog's earn-more button.
 */
public final class DismissAndOpenScreenListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;
    /**
     * Kept as text: the giveaway reply gives a string, the int constructor turns 3 into "3".
     */
    public final String screenNo;

    public DismissAndOpenScreenListener(XX_GiveAway_Activity activity, Dialog dialog, XX_GiveAwayModel giveAwayModel) {
        this.activity = activity;
        this.dialog = dialog;
        this.screenNo = giveAwayModel.getScreen_no();
    }

    /**
     * outerActivity is not kept; only activity is used.
     */
    public DismissAndOpenScreenListener(XX_WithdrawTypeList_Activity outerActivity, XX_WithdrawTypeList_Activity activity, Dialog dialog, int screenNo) {
        this.activity = activity;
        this.dialog = dialog;
        this.screenNo = String.valueOf(screenNo);
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // A null or empty screen number from the giveaway reply just closes the dialog; the int
        // constructor never gives one.
        if (!XX_CommonMethods.isStringNullOrEmpty(screenNo)) {
            XX_CommonMethods.openScreen(activity, screenNo, "", "", "", "", "");
        }
    }
}
