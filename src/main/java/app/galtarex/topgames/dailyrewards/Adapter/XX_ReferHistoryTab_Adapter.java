/*
 * Backs a two-tab pager for referral history. The titles list decides how many tabs exist, and
 * positions map to the two page fragments kept as fields.
 */
package app.galtarex.topgames.dailyrewards.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.galtarex.topgames.dailyrewards.Fragment.XX_ReferPointsHistory_Fragments;
import app.galtarex.topgames.dailyrewards.Fragment.XX_ReferUserHistory_Fragments;

import java.util.ArrayList;

/**
 * The two referral history tabs: refer income (type "13") first, referred users (type "16")
 * second. The history request hands each reply to its page through these fields.
 */
public class XX_ReferHistoryTab_Adapter extends FragmentPagerAdapter {
    /**
     * Both pages are created once with the adapter and the same instances are returned every time,
     * so code holding the adapter can reach a page through these fields.
     */
    public final XX_ReferPointsHistory_Fragments firstPage = new XX_ReferPointsHistory_Fragments();
    public final XX_ReferUserHistory_Fragments secondPage = new XX_ReferUserHistory_Fragments();
    public final ArrayList titles;

    public XX_ReferHistoryTab_Adapter(FragmentManager fragmentManager, ArrayList titles) {
        // With this behavior only the visible page is moved to RESUMED; the other page stays
        // STARTED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 gives the first page and any other position gives the second, so a third
        // title would show the second page again.
        return position == 0 ? firstPage : secondPage;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) titles.get(position);
    }
}
