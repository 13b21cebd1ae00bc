package app.galtarex.topgames.dailyrewards.Activity;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.galtarex.topgames.dailyrewards.Async.XX_GetTaskOfferList_Async;

/**
 * Infinite scroll: triggers when the content is scrolled exactly to its bottom edge and more pages
 * remain.
 */
class XX_TaskList_Activity$5 implements NestedScrollView.OnScrollChangeListener {
    public final XX_TaskList_Activity activity;

    public XX_TaskList_Activity$5(XX_TaskList_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        View childAt = nestedScrollView.getChildAt(0);
        // Only a local copy is incremented; currentPage advances when the response arrives.
        // Repeated bottom events before that are ignored while pageLoading is set.
        int currentPage1 = this.activity.currentPage;
        XX_TaskList_Activity activity = this.activity;
        // Request the next page once the bottom has been reached
        if (scrollY == childAt.getMeasuredHeight() - nestedScrollView.getMeasuredHeight() && currentPage1 < activity.totalPages && !activity.pageLoading) {
            activity.pageLoading = true;
            currentPage1++;
            new XX_GetTaskOfferList_Async(this.activity, activity.filterType, String.valueOf(currentPage1));
        }
    }
}
