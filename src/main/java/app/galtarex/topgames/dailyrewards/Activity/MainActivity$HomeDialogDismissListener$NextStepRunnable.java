/*
 * Runnable posted by the dialog dismiss listener. When it runs, it calls the static
 * MainActivity.postDelayedNext.
 */
package app.galtarex.topgames.dailyrewards.Activity;

class MainActivity$HomeDialogDismissListener$NextStepRunnable implements Runnable {

    final MainActivity$HomeDialogDismissListener listener;

    MainActivity$HomeDialogDismissListener$NextStepRunnable(MainActivity$HomeDialogDismissListener listener) {

        this.listener = listener;
    }

    public final void run() {
        MainActivity.postDelayedNext();
    }
}
