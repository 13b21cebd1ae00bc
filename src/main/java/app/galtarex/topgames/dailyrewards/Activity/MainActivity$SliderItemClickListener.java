/*
 * Opens the screen for a tapped home slider entry by reading entry i of the activity's current
 * mainResponse.getHomeSlider() at click time.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import app.galtarex.topgames.dailyrewards.Pager.Recycler.XX_PagerAdapter;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

class MainActivity$SliderItemClickListener implements XX_PagerAdapter.OnItemClickListener {
    public final MainActivity activity;

    public MainActivity$SliderItemClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onItemClick(int i) {
        // Passes screen number, title, url, id and image; the task-id argument is null here,
        // unlike the list listeners.
        XX_CommonMethods.openScreen(this.activity, this.activity.mainResponse.getHomeSlider().get(i).getScreenNo(), this.activity.mainResponse.getHomeSlider().get(i).getTitle(), this.activity.mainResponse.getHomeSlider().get(i).getUrl(), this.activity.mainResponse.getHomeSlider().get(i).getId(), null, this.activity.mainResponse.getHomeSlider().get(i).getImage());
    }
}
