package app.galtarex.topgames.dailyrewards.Activity;

import app.galtarex.topgames.dailyrewards.Model.XX_Home_Slider_Item;
import app.galtarex.topgames.dailyrewards.Pager.Recycler.XX_PagerAdapterSmall;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

/**
 * Slider click: opens the item's target using the latest response's slider list.
 */
class XX_TaskList_Activity$9 implements XX_PagerAdapterSmall.OnItemClickListener {
    public final XX_TaskList_Activity activity;

    public XX_TaskList_Activity$9(XX_TaskList_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int i) {
        XX_TaskList_Activity activity = this.activity;
        // Unlike the task lists, the id goes in the fourth argument and the fifth is null; the
        // image is passed where task clicks pass the icon.
        XX_CommonMethods.openScreen(activity, ((XX_Home_Slider_Item) activity.taskOfferListResponseModel.getHomeSlider().get(i)).getScreenNo(), ((XX_Home_Slider_Item) activity.taskOfferListResponseModel.getHomeSlider().get(i)).getTitle(), ((XX_Home_Slider_Item) activity.taskOfferListResponseModel.getHomeSlider().get(i)).getUrl(), ((XX_Home_Slider_Item) activity.taskOfferListResponseModel.getHomeSlider().get(i)).getId(), null, ((XX_Home_Slider_Item) activity.taskOfferListResponseModel.getHomeSlider().get(i)).getImage());
    }
}
