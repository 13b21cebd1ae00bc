/*
 * sliderItems is public and shared with XX_PagerAdapter: callers fill it, then call refresh, which
 * redraws the adapter and restarts the timer. The timer is a Runnable posted on this view that
 * reschedules itself. It is removed on refresh and again when the view leaves the window.
 */
package app.galtarex.topgames.dailyrewards.Pager.Recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.galtarex.topgames.dailyrewards.Model.XX_Home_Slider_Item;
import app.galtarex.topgames.dailyrewards.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Image slider: one slide per page, snapping, moving on to the next slide every few seconds.
 */
public class XX_RecyclerViewPager extends RecyclerView {
    public final List<XX_Home_Slider_Item> sliderItems = new ArrayList<>();
    public XX_PagerAdapter.OnItemClickListener listener;
    private final LinearLayoutManager layoutManager;
    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            // With one slide or none, the runnable does not repost, so scrolling stops until the
            // next refresh.
            if (sliderItems.size() > 1) {
                // The next page wraps round: with 3 slides and page 2 showing, (2+1)%3 gives 0. If
                // no page is visible, the position is -1 and this also gives 0.
                smoothScrollToPosition((layoutManager.findFirstVisibleItemPosition() + 1) % sliderItems.size());
                postDelayed(this, 3000);
            }
        }
    };

    public XX_RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, HORIZONTAL, false);
        setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(this);
        setAdapter(new XX_PagerAdapter(this, R.layout.two_x_item_home_image_slider));
    }

    public void refresh() {
        getAdapter().notifyDataSetChanged();
        // Removing the callback first keeps repeated refreshes from running several loops at once.
        removeCallbacks(autoScroll);
        postDelayed(autoScroll, 3000);
    }

    public void setOnItemClickListener(XX_PagerAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(autoScroll);
    }
}
