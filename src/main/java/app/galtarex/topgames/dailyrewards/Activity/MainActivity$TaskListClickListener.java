/*
 * Opens the screen for a tapped home task-offer item. Entry i of the data list of the home list
 * item given at construction supplies the screen number, title, url, id, task id and image passed
 * to XX_CommonMethods.openScreen with the owning MainActivity.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import app.galtarex.topgames.dailyrewards.Adapter.XX_HomeTaskOfferListAdapter;
import app.galtarex.topgames.dailyrewards.Model.XX_Home_Data_List_Item;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

class MainActivity$TaskListClickListener implements XX_HomeTaskOfferListAdapter.ClickListener {

    final MainActivity mainActivity;

    final XX_Home_Data_List_Item listItem;

    MainActivity$TaskListClickListener(MainActivity activity, XX_Home_Data_List_Item item) {

        mainActivity = activity;
        listItem = item;
    }

    @Override
    public final void onItemClick(int i) {

        XX_CommonMethods.openScreen(mainActivity, listItem.getData().get(i).getScreenNo(), listItem.getData().get(i).getTitle(), listItem.getData().get(i).getUrl(),
                listItem.getData().get(i).getId(), listItem.getData().get(i).getTaskId(), listItem.getData().get(i).getImage());
    }
}
