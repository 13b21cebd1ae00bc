package app.galtarex.topgames.dailyrewards.Pager.Recycler;

import app.galtarex.topgames.dailyrewards.R;

/**
 * The slider adapter on the small slide layout; its OnItemClickListener is the one it inherits.
 */
public class XX_PagerAdapterSmall extends XX_PagerAdapter {

    public XX_PagerAdapterSmall(XX_RecyclerViewPager pager) {
        // Binding and clicks are the parent's. Only the inflated layout differs, and it must
        // contain ivBanner as well.
        super(pager, R.layout.two_x_item_home_slider_small);
    }
}
