/*
 * Click handler that launches XX_Profile_Activity with an explicit intent built from the stored
 * activity; it touches no other activity state.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.content.Intent;
import android.view.View;

class MainActivity$ProfileClickListener implements View.OnClickListener {

    final MainActivity mainActivity;

    MainActivity$ProfileClickListener(MainActivity activity) {

        mainActivity = activity;
    }

    public final void onClick(View view) {

        mainActivity.startActivity(new Intent(mainActivity, XX_Profile_Activity.class));
    }
}
