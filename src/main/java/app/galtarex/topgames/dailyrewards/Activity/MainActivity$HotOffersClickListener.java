/*
 * Opens the screen whose number comes from mainResponse's hot-offers field. It passes empty
 * strings for title, url, id and task id, and null for the image.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.view.View;

import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

class MainActivity$HotOffersClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivity$HotOffersClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        XX_CommonMethods.openScreen(this.activity, this.activity.mainResponse.getHotOffersScreenNo(), "", "", "", "", null);
    }
}
