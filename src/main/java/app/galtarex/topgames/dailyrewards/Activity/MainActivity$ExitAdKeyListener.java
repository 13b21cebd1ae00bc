package app.galtarex.topgames.dailyrewards.Activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener for a dialog.
 */
class MainActivity$ExitAdKeyListener implements DialogInterface.OnKeyListener {
    /**
     * Runs for every key the dialog receives, so both the key-down and key-up events for Back pass
     * through here.
     */
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Acts only on the Back key at key-up; key-down is ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            throw null;
        }
        // Returning true consumes every other key, so the dialog swallows all key events.
        return true;
    }
}
