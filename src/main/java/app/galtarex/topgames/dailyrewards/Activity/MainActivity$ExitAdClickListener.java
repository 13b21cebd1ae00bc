/*
 * Stateless click listener: its onClick keeps no fields and never reads the clicked view.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.view.View;

class MainActivity$ExitAdClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        throw null;
    }
}
