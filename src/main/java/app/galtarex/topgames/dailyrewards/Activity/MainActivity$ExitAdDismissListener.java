/*
 * Stateless dismiss listener: it holds no reference to the activity or any other field.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.content.DialogInterface;

class MainActivity$ExitAdDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        throw null;
    }
}
