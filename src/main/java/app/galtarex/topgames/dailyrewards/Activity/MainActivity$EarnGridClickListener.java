/*
 * Turns a tap at position i of an earn-grid adapter into a screen launch. It reads the i-th data
 * entry of the list item captured at construction and forwards that entry's screen number, title,
 * url, id, task id and image to XX_CommonMethods.openScreen.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import app.galtarex.topgames.dailyrewards.Adapter.XX_EarnGridAdapter;
import app.galtarex.topgames.dailyrewards.Model.XX_Home_Data_List_Item;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

class MainActivity$EarnGridClickListener implements XX_EarnGridAdapter.ClickListener {

    final MainActivity mainActivity;

    final XX_Home_Data_List_Item listItem;

    MainActivity$EarnGridClickListener(MainActivity activity, XX_Home_Data_List_Item item) {

        mainActivity = activity;
        listItem = item;
    }

    @Override
    public final void onItemClick(int i) {

        XX_CommonMethods.openScreen(mainActivity, listItem.getData().get(i).getScreenNo(), listItem.getData().get(i).getTitle(), listItem.getData().get(i).getUrl(),
                listItem.getData().get(i).getId(), listItem.getData().get(i).getTaskId(), listItem.getData().get(i).getImage());
    }
}
