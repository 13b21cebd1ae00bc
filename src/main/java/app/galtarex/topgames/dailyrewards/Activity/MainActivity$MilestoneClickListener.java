/*
 * Opens the screen for a whole list item rather than one of its entries. Screen number, title,
 * url, id, task id and image all come from the item captured at construction, so no position is
 * involved.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.view.View;

import app.galtarex.topgames.dailyrewards.Model.XX_Home_Data_List_Item;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

class MainActivity$MilestoneClickListener implements View.OnClickListener {

    final MainActivity mainActivity;

    final XX_Home_Data_List_Item listItem;

    MainActivity$MilestoneClickListener(MainActivity activity, XX_Home_Data_List_Item item) {

        mainActivity = activity;
        listItem = item;
    }

    public final void onClick(View view) {

        XX_CommonMethods.openScreen(mainActivity, listItem.getScreenNo(), listItem.getTitle(), listItem.getUrl(), listItem.getId(), listItem.getTaskId(), listItem.getImage());
    }
}
