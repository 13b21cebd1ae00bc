/*
 * Handles a tap on a bottom-sheet grid item. It looks up that position in the activity's
 * mainResponse bottom grid and opens the screen number found there, passing empty strings for
 * every other openScreen argument.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.util.Log;

import app.galtarex.topgames.dailyrewards.Adapter.HomeBottomSheetAdapter;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

class MainActivity$BottomSheetItemListener implements HomeBottomSheetAdapter.ClickListener {

    final MainActivity mainActivity;

    MainActivity$BottomSheetItemListener(MainActivity activity) {

        mainActivity = activity;
    }

    @Override
    public final void onItemClick(int i) {

        // Position i must be a valid index into getBottomGrid(), otherwise get(i) throws before
        // anything opens.
        Log.e("TAG", "homebottomsheet: "+mainActivity.mainResponse.getBottomGrid().get(i).getScreenNo());
        XX_CommonMethods.openScreen(mainActivity, mainActivity.mainResponse.getBottomGrid().get(i).getScreenNo(), "", "", "", "", "");
           }
}
