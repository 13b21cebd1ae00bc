package app.galtarex.topgames.dailyrewards.Activity;

import android.view.View;

/**
 * Launches scan-and-pay from one entry point.
 */
class MainActivity$ScanAndPayLayoutClickListener implements View.OnClickListener {
    public final MainActivity activity;

    /**
     * Built with the activity that owns the entry point; the click is passed straight through to
     * it.
     */
    public MainActivity$ScanAndPayLayoutClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        // Shares openScanAndPay with MainActivity$ScanAndPayCardClickListener, so both entry points behave the same.
        this.activity.openScanAndPay();
    }
}
