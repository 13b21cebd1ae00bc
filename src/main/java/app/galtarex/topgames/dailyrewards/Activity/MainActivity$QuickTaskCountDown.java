/*
 * Countdown that ticks every second but acts only at the end. It then sets the activity's
 * quickTaskCompleted and clears the activity's countDownTimer field.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.os.CountDownTimer;

class MainActivity$QuickTaskCountDown extends CountDownTimer {

    final MainActivity mainActivity;

    MainActivity$QuickTaskCountDown(MainActivity activity, long millis) {
        super(millis, 1000L);
        mainActivity = activity;
    }

    public final void onFinish() {

        mainActivity.quickTaskCompleted = true;
        // Nulling the field afterwards lets the next quick-task tap create a fresh timer without
        // cancelling a finished one.
        mainActivity.countDownTimer.cancel();
        mainActivity.countDownTimer = null;
    }

    public final void onTick(long j) {

    }
}
