package app.galtarex.topgames.dailyrewards.Activity;

import android.view.View;

/**
 * Launches scan-and-pay from one entry point.
 */
class MainActivity$6 implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivity$6(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        // Shares openScanAndPay with MainActivity$7, so both entry points behave the same.
        this.activity.openScanAndPay();
    }
}
