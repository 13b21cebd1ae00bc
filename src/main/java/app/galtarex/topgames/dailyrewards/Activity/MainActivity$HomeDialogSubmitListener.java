/*
 * Submit handler for a dialog. It dismisses the dialog first, then opens the screen described by
 * mainResponse's home dialog config, passing its screen number, title, url, id and image with a
 * null task id.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.app.Dialog;
import android.view.View;

import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

class MainActivity$HomeDialogSubmitListener implements View.OnClickListener {

    final MainActivity mainActivity;

    final Dialog dialog;

    MainActivity$HomeDialogSubmitListener(MainActivity activity, Dialog dialog) {

        mainActivity = activity;
        this.dialog = dialog;
    }

    public final void onClick(View view) {

        dialog.dismiss();
        XX_CommonMethods.openScreen(mainActivity, mainActivity.mainResponse.getHomeDialog().getScreenNo(), mainActivity.mainResponse.getHomeDialog().getTitle(), mainActivity.mainResponse.getHomeDialog().getUrl(),
                mainActivity.mainResponse.getHomeDialog().getId(), null, mainActivity.mainResponse.getHomeDialog().getImage());
    }
}
