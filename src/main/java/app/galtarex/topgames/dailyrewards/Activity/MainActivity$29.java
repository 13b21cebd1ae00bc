package app.galtarex.topgames.dailyrewards.Activity;

import android.view.View;

/**
 * Recolours the footer icons.
 */
class MainActivity$29 implements View.OnClickListener {

    final MainActivity mainActivity;

    MainActivity$29(MainActivity activity) {

        mainActivity = activity;
    }

    public final void onClick(View view) {

        mainActivity.tintFooterIcons();
    }
}
