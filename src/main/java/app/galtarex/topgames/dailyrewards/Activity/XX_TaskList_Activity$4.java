package app.galtarex.topgames.dailyrewards.Activity;

import android.content.Intent;

import app.galtarex.topgames.dailyrewards.Adapter.XX_TaskOfferList_Adapter;
import app.galtarex.topgames.dailyrewards.Model.XX_TaskOffer;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

/**
 * Row click in the main list. The position indexes offerModelList, so it is valid only while the
 * adapter and the list agree.
 */
class XX_TaskList_Activity$4 implements XX_TaskOfferList_Adapter.ClickListener {
    public final XX_TaskList_Activity activity;

    public XX_TaskList_Activity$4(XX_TaskList_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int i) {
        XX_TaskList_Activity activity = this.activity;
        // Unless isShowDetails is exactly "1", including when it is null, the offer's screen
        // target opens directly; only "1" opens the details screen with the task id.
        if (activity.offerModelList.get(i).getIsShowDetails() == null || !((XX_TaskOffer) this.activity.offerModelList.get(i)).getIsShowDetails().equals("1")) {
            XX_CommonMethods.openScreen(activity, ((XX_TaskOffer) activity.offerModelList.get(i)).getScreenNo(), ((XX_TaskOffer) this.activity.offerModelList.get(i)).getTitle(), ((XX_TaskOffer) this.activity.offerModelList.get(i)).getUrl(), null, ((XX_TaskOffer) this.activity.offerModelList.get(i)).getId(), ((XX_TaskOffer) this.activity.offerModelList.get(i)).getIcon());
            return;
        }
        Intent intent = new Intent(activity, XX_TaskDetails_Activity.class);
        intent.putExtra("taskId", ((XX_TaskOffer) this.activity.offerModelList.get(i)).getId());
        this.activity.startActivity(intent);
    }
}
