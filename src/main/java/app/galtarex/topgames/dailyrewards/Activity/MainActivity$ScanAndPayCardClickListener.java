/*
 * Forwards a click on its view to openScanAndPay on the MainActivity it was built with, which is
 * the only state it holds.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.view.View;

class MainActivity$ScanAndPayCardClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivity$ScanAndPayCardClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        // Same call as MainActivity$ScanAndPayLayoutClickListener; change both together.
        this.activity.openScanAndPay();
    }
}
