/*
 * Click handler that only asks the activity to retint its footer icons; it opens no screen itself.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.view.View;

class MainActivity$HomeTabClickListener implements View.OnClickListener {

    final MainActivity mainActivity;

    MainActivity$HomeTabClickListener(MainActivity activity) {

        mainActivity = activity;
    }

    public final void onClick(View view) {

        mainActivity.tintFooterIcons();
    }
}
