/*
 * Handles taps on quick-task items. For a logged-in user it records the tapped position in
 * selectedIndex, opens that entry's screen and starts a countdown sized by the entry's delay; when
 * the countdown ends, QuickTaskCountDown marks the task completed. When the isLogin value is not
 * stored, it only calls notifyLogin.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import app.galtarex.topgames.dailyrewards.Adapter.XX_QuickTasksAdapter;
import app.galtarex.topgames.dailyrewards.Model.XX_Home_Data_Item;
import app.galtarex.topgames.dailyrewards.Model.XX_Home_Data_List_Item;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

import com.valmenex.TextUtils;

import java.util.List;

class MainActivity$QuickTaskClickListener implements XX_QuickTasksAdapter.ClickListener {

    final MainActivity mainActivity;

    final XX_Home_Data_List_Item listItem;

    MainActivity$QuickTaskClickListener(MainActivity activity, XX_Home_Data_List_Item item) {

        mainActivity = activity;
        listItem = item;
    }

    @Override
    public final void onItemClick(int i) {

        if (TextUtils.hasStoredValue("isLogin")) {
            mainActivity.selectedIndex = i;
            XX_CommonMethods.openScreen(mainActivity, listItem.getData().get(i).getScreenNo(), listItem.getData().get(i).getTitle(), listItem.getData().get(i).getUrl(), listItem.getData().get(i).getId(),
                    listItem.getData().get(i).getTaskId(), listItem.getData().get(i).getImage());
            List<XX_Home_Data_Item> data = listItem.getData();
            // Any running timer is cancelled first so only one countdown is live; otherwise a
            // stale timer could finish and set quickTaskCompleted for the wrong task.
            if (mainActivity.countDownTimer != null) {
                mainActivity.countDownTimer.cancel();
            }
            // The delay is a string of seconds: "30" becomes 30 * 1000L = 30000 ms. The multiply
            // is done in long, so large values do not overflow int, but a non-numeric delay throws
            // NumberFormatException.
            mainActivity.countDownTimer = new MainActivity$QuickTaskCountDown(mainActivity, Integer.parseInt(data.get(i).getDelay()) * 1000L);
            // The pending flag is set before start(), so it is already true by the time any tick
            // or finish callback can run.
            mainActivity.quickTaskPending = true;
            mainActivity.countDownTimer.start();
            return;
        }
        XX_CommonMethods.notifyLogin(mainActivity);
    }
}
