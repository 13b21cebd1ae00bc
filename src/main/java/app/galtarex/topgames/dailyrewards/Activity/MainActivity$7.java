package app.galtarex.topgames.dailyrewards.Activity;

import android.view.View;

/**
 * Launches scan-and-pay from a second entry point.
 */
class MainActivity$7 implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivity$7(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        // Same call as MainActivity$6; change both together.
        this.activity.openScanAndPay();
    }
}
