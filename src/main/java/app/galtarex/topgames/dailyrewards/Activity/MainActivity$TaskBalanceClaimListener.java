/*
 * Claim handler for the task balance dialog: it logs the balance's dialog flag, opens
 * XX_TaskDetails_Activity for that task, then dismisses the dialog.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;

class MainActivity$TaskBalanceClaimListener implements View.OnClickListener {

    final MainActivity mainActivity;

    final Dialog dialog;

    MainActivity$TaskBalanceClaimListener(MainActivity activity, Dialog dialog) {

        mainActivity = activity;
        this.dialog = dialog;
    }

    public final void onClick(View view) {

        Log.e("TAG", "onClick if: =====" + mainActivity.mainResponse.getTaskBalance().getIsTaskBalanceDialog());
        Intent intent = new Intent(mainActivity, XX_TaskDetails_Activity.class);
        // The id is read from mainResponse when Claim is tapped, not when the dialog was built.
        intent.putExtra("taskId", mainActivity.mainResponse.getTaskBalance().getId());
        mainActivity.startActivity(intent);
        dialog.dismiss();
    }
}
