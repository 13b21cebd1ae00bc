/*
 * Cancel handler for the task balance dialog: any click only dismisses the dialog it was built
 * with.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.app.Dialog;
import android.view.View;

class MainActivity$TaskBalanceCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public MainActivity$TaskBalanceCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
