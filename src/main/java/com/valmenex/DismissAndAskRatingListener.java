/*
 * Runs on the withdraw screen once the success dialog closes. It builds a full-screen rating
 * dialog over a translucent black background. The dialog's OK button saves the review flag, closes
 * the dialog and opens the app's store page through a market URI; its Cancel button only closes
 * it.
 */
package com.valmenex;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.galtarex.topgames.dailyrewards.Activity.XX_WithdrawTypeList_Activity;
import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;
import app.galtarex.topgames.dailyrewards.Utils.XX_SharedPrefs;

/**
 * OK of the withdraw success dialog: closes it and asks for a store rating once; rating stores
 * "isReviewGiven", so the success dialog stops offering it.
 */
public final class DismissAndAskRatingListener implements View.OnClickListener {
    public final XX_WithdrawTypeList_Activity activity;
    public final Dialog dialog;

    public DismissAndAskRatingListener(XX_WithdrawTypeList_Activity outerActivity, XX_WithdrawTypeList_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // An activity that is finishing can fail to show a new window, so nothing more is shown
        // once it is closing.
        if (activity.isFinishing()) {
            return;
        }
        Dialog rateDialog = new Dialog(activity, android.R.style.Theme_Light);
        rateDialog.getWindow().setBackgroundDrawableResource(R.color.black_transparent);
        // Android requires requestWindowFeature to come before setContentView and throws
        // otherwise, so this order must stay.
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        rateDialog.setContentView(R.layout.two_x_dialog_rate);
        rateDialog.findViewById(R.id.btnOk).setOnClickListener(v -> {
            // The flag is saved before the store page is opened, so it is set even if opening that
            // page fails.
            XX_SharedPrefs.getInstance().putBoolean("isReviewGiven", true);
            rateDialog.dismiss();
            XX_CommonMethods.openUrl(activity, "market://details?id=" + activity.getPackageName());
        });
        rateDialog.findViewById(R.id.btnCancel).setOnClickListener(new DismissDialogListener(rateDialog, 0));
        rateDialog.show();
    }
}
