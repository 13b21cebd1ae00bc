package app.galtarex.topgames.dailyrewards.Activity;

/**
 * Runs the activity's next step after the dismiss delay.
 */
class MainActivity$27$1 implements Runnable {

    final MainActivity$27 listener;

    MainActivity$27$1(MainActivity$27 listener) {

        this.listener = listener;
    }

    public final void run() {
        MainActivity.postDelayedNext();
    }
}
