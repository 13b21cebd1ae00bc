/*
 * Referral history screen: a points header above two tabs, "Refer Income" and "Referred Users",
 * paged by a ViewPager through XX_ReferHistoryTab_Adapter. homeData is parsed from the stored
 * "HomeData" JSON and decides whether the header adds the task balance to the points. Tapping the
 * points row opens the wallet when logged in, and otherwise calls XX_CommonMethods.notifyLogin.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.galtarex.topgames.dailyrewards.Adapter.XX_ReferHistoryTab_Adapter;
import app.galtarex.topgames.dailyrewards.Model.XX_MainResponseModel;
import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;
import app.galtarex.topgames.dailyrewards.Utils.XX_SharedPrefs;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.valmenex.TextUtils;

import java.util.ArrayList;

public class XX_ReferPointsHistory_Activity extends AppCompatActivity {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * A raw list of tab titles. The order of insertion is the order of the tabs.
     */
    public ArrayList tabTitles;
    public XX_ReferHistoryTab_Adapter tabAdapter;

    public TextView pointsText;
    public XX_MainResponseModel homeData;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        XX_CommonMethods.setupWindow(this);
        setContentView(R.layout.activity_xx_refer_points_history);
        // Must run before updatePoints, which reads homeData.
        homeData = TextUtils.parseJsonPref("HomeData", new Gson(), XX_MainResponseModel.class);
        pointsText = findViewById(R.id.tvPoints);
        updatePoints();

        ImageView backIcon = findViewById(R.id.ivBack);
        LinearLayout wallet = findViewById(R.id.layoutPoints);

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is checked at tap time, so the row follows the current stored state.
                if (TextUtils.hasStoredValue("isLogin")) {
                    startActivity(new Intent(XX_ReferPointsHistory_Activity.this, XX_Wallet_Activity.class));
                } else {
                    XX_CommonMethods.notifyLogin(XX_ReferPointsHistory_Activity.this);
                }
            }
        });

        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabLayout);

        tabTitles = new ArrayList();
        tabTitles.add("Refer Income");
        tabTitles.add("Referred Users");

        tabAdapter = new XX_ReferHistoryTab_Adapter(getSupportFragmentManager(), tabTitles);
        viewPager.setAdapter(tabAdapter);
        // Keeps one page on each side alive. With two tabs, both pages stay in memory.
        viewPager.setOffscreenPageLimit(1);
        tabAdapter.notifyDataSetChanged();
        // Builds the tabs from the adapter's pages, so the tab labels follow the adapter.
        tabLayout.setupWithViewPager(viewPager);

        viewPager.setCurrentItem(0);
    }

    /**
     * Each null check guards the call after it, because && short-circuits. The task balance is
     * appended only when the user is logged in and the dialog flag equals "1". For example, points
     * "120" and balance "30" show "120 + 30".
     */
    public final void updatePoints() {
        if (TextUtils.hasStoredValue("isLogin") && homeData.getTaskBalance() != null && homeData.getTaskBalance().getIsTaskBalanceDialog() != null && homeData.getTaskBalance().getIsTaskBalanceDialog().equals("1")) {
            pointsText.setText(XX_SharedPrefs.getInstance().getPoints() + " + " + XX_CommonMethods.getTaskBalance());
        } else {
            // In every other case, including logged out or a missing task balance, only the stored
            // points are shown.
            pointsText.setText(XX_SharedPrefs.getInstance().getPoints());
        }
    }
}
