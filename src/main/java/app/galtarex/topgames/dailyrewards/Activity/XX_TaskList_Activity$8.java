package app.galtarex.topgames.dailyrewards.Activity;

import android.content.Intent;

import app.galtarex.topgames.dailyrewards.Adapter.XX_HorizontalTaskList_Adapter;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

/**
 * Click in the horizontal strip. It reads the latest response, which may have been replaced by a
 * later page after the adapter was built.
 */
class XX_TaskList_Activity$8 implements XX_HorizontalTaskList_Adapter.ClickListener {
    public final XX_TaskList_Activity activity;

    public XX_TaskList_Activity$8(XX_TaskList_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int i) {
        // The catch covers an index or null change in the response since the strip was bound.
        try {
            // Same rule as the main list: only an isShowDetails value of "1" opens the details
            // screen, and anything else opens the target screen directly.
            if (this.activity.taskOfferListResponseModel.getHorizontalTaskList().get(i).getIsShowDetails() == null || !this.activity.taskOfferListResponseModel.getHorizontalTaskList().get(i).getIsShowDetails().equals("1")) {
                XX_CommonMethods.openScreen(this.activity, this.activity.taskOfferListResponseModel.getHorizontalTaskList().get(i).getScreenNo(), this.activity.taskOfferListResponseModel.getHorizontalTaskList().get(i).getTitle(), this.activity.taskOfferListResponseModel.getHorizontalTaskList().get(i).getUrl(), null, this.activity.taskOfferListResponseModel.getHorizontalTaskList().get(i).getId(), this.activity.taskOfferListResponseModel.getHorizontalTaskList().get(i).getIcon());
                return;
            }
            Intent intent = new Intent(this.activity, XX_TaskDetails_Activity.class);
            intent.putExtra("taskId", this.activity.taskOfferListResponseModel.getHorizontalTaskList().get(i).getId());
            this.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
