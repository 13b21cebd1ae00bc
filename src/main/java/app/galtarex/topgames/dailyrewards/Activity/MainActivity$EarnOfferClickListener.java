/*
 * Routes a tap on the home offer list to openScreen. It reads screen number, title, url, id, task
 * id and image from the i-th data entry of the list item captured when the listener was built.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.util.Log;

import app.galtarex.topgames.dailyrewards.Adapter.XX_HomeOfferAdapter;
import app.galtarex.topgames.dailyrewards.Model.XX_Home_Data_List_Item;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

class MainActivity$EarnOfferClickListener implements XX_HomeOfferAdapter.ClickListener {

    final MainActivity mainActivity;

    final XX_Home_Data_List_Item listItem;

    MainActivity$EarnOfferClickListener(MainActivity activity, XX_Home_Data_List_Item item) {

        mainActivity = activity;
        listItem = item;
    }

    @Override
    public final void onItemClick(int i) {

        // The target screen number is logged at error level before opening. getData().get(i) is
        // read once per field, so i must stay within that list's bounds.
        Log.e("TAG", "onItemClick17: " + listItem.getData().get(i).getScreenNo());
        XX_CommonMethods.openScreen(mainActivity, listItem.getData().get(i).getScreenNo(), listItem.getData().get(i).getTitle(), listItem.getData().get(i).getUrl()
        , listItem.getData().get(i).getId(), listItem.getData().get(i).getTaskId(), listItem.getData().get(i).getImage());
    }
}
