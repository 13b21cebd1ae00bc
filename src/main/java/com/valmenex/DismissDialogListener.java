package com.valmenex;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses a one-off dialog. The variant numbers the call site; every variant dismisses.
 */
public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    /**
     * variant is not stored and changes nothing; 0 marks the rate dialog's Cancel.
     */
    public DismissDialogListener(Dialog dialog, int variant) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
