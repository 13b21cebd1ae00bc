/*
 * Dismisses the captured dialog on click and does nothing else, so no screen is opened.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.app.Dialog;
import android.view.View;

class MainActivity$HomeDialogCancelListener implements View.OnClickListener {

    final Dialog dialog;

    MainActivity$HomeDialogCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View view) {

        dialog.dismiss();
    }
}
