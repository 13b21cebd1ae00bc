package com.valmenex;

import android.app.Dialog;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import app.galtarex.topgames.dailyrewards.Activity.XX_WithdrawTypeList_Activity;
import app.galtarex.topgames.dailyrewards.Async.XX_RedeemPoints_Async;
import app.galtarex.topgames.dailyrewards.Model.XX_WithdrawList;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

/**
 * Redeem button of the withdraw dialog: checks the entered account against the option's input
 * type ("1" a 10-digit number, else an email or a UPI id) and sends the request; a UPI id is
 * validated by the server first. The result comes back in handleWithdrawResult.
 */
public final class RedeemRequestListener implements View.OnClickListener {
    public final XX_WithdrawTypeList_Activity activity;
    public final EditText input;
    public final int position;
    public final Dialog dialog;

    public RedeemRequestListener(XX_WithdrawTypeList_Activity activity, EditText input, int position, Dialog dialog) {
        this.activity = activity;
        this.input = input;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Set before validation, so it changes even when the input is rejected.
        activity.selectedPosition = position;
        XX_WithdrawList option = activity.withdrawLists.get(position);
        String account = input.getText().toString().trim();
        // Two to 256 of letters, digits, dot, underscore or hyphen, then @ and 2 to 64 letters:
        // "name.1@okbank" matches, "a@b" does not.
        boolean isUpi = account.matches("^[a-zA-Z0-9._-]{2,256}@[a-zA-Z]{2,64}$");
        // Input type "1" wants exactly ten digits; isUpi is then always false, since ten digits
        // carry no @.
        boolean valid = "1".equals(option.getInputType()) ? account.matches("^[0-9]{10}$") : isUpi || Patterns.EMAIL_ADDRESS.matcher(account).matches();
        if (!valid) {
            input.setError("Please enter valid details");
            return;
        }
        // The dialog stays open on bad input, so the user can correct it.
        dialog.dismiss();
        XX_CommonMethods.logEvent(activity, "Withdraw", "Redeem Request -> " + option.getTitle());
        // The constructor alone starts the request; the object isn't kept.
        new XX_RedeemPoints_Async(activity, option.getType(), account, isUpi);
    }
}
