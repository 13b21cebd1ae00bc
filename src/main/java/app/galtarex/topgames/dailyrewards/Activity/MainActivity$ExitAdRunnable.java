/*
 * Runnable with no fields, so running it reads no activity state at all.
 */
package app.galtarex.topgames.dailyrewards.Activity;

class MainActivity$ExitAdRunnable implements Runnable {
    @Override
    public final void run() {
        throw null;
    }
}
