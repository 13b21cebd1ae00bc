/*
 * Opens the screen for a tapped item of the home single slider. On a tap, entry i of the data list
 * of the home list item given at construction is logged (screen number, then image). Its screen
 * number, title, url, id, task id and image then go to XX_CommonMethods.openScreen with the owning
 * MainActivity.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.util.Log;

import app.galtarex.topgames.dailyrewards.Adapter.XX_HomeSingleSliderAdapter;
import app.galtarex.topgames.dailyrewards.Model.XX_Home_Data_List_Item;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

class MainActivity$SingleSliderClickListener implements XX_HomeSingleSliderAdapter.ClickListener {

    final MainActivity mainActivity;

    final XX_Home_Data_List_Item listItem;

    MainActivity$SingleSliderClickListener(MainActivity activity, XX_Home_Data_List_Item item) {

        mainActivity = activity;
        listItem = item;
    }

    @Override
    public final void onItemClick(int i) {

        Log.e("TAG", "singleslider: " + listItem.getData().get(i).getScreenNo());
        Log.e("TAG", "singleslider: " + listItem.getData().get(i).getImage());
        XX_CommonMethods.openScreen(mainActivity, listItem.getData().get(i).getScreenNo(), listItem.getData().get(i).getTitle(), listItem.getData().get(i).getUrl(),
                listItem.getData().get(i).getId(), listItem.getData().get(i).getTaskId(), listItem.getData().get(i).getImage());
    }
}
