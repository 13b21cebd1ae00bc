/*
 * The parent constructor installs the large-slide adapter, and this constructor then replaces it
 * with XX_PagerAdapterSmall; getListSize returns the slide count.
 */
package app.galtarex.topgames.dailyrewards.Pager.Recycler;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The slider with the small slide layout.
 */
public class XX_RecyclerViewPagerSmall extends XX_RecyclerViewPager {

    public XX_RecyclerViewPagerSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new XX_PagerAdapterSmall(this));
    }

    public int getListSize() {
        return sliderItems.size();
    }
}
