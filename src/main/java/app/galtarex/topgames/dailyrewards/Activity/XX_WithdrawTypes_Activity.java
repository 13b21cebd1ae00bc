/*
 * Shows the withdrawal options screen with the user's points, a two-column grid of withdraw types
 * and an optional promo slider. onCreate wires the views, reads cached home data for the points
 * line and hands the activity to XX_GetWithdrawType_Async. bindData then fills the grid and slider
 * from an XX_WithdrawTypeResponseModel. updatePoints runs at creation, in bindData and on every
 * resume. Tapping an active type opens XX_WithdrawTypeList_Activity with that type and title.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.galtarex.topgames.dailyrewards.Adapter.XX_WithdrawType_Adapter;
import app.galtarex.topgames.dailyrewards.Async.XX_GetWithdrawType_Async;
import app.galtarex.topgames.dailyrewards.Model.XX_Home_Slider_Item;
import app.galtarex.topgames.dailyrewards.Model.XX_MainResponseModel;
import app.galtarex.topgames.dailyrewards.Model.XX_WithdrawType;
import app.galtarex.topgames.dailyrewards.Model.XX_WithdrawTypeResponseModel;
import app.galtarex.topgames.dailyrewards.Pager.Recycler.XX_RecyclerViewPager;
import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;
import app.galtarex.topgames.dailyrewards.Utils.XX_SharedPrefs;

import com.google.gson.Gson;
import com.valmenex.TextUtils;

import java.util.ArrayList;

public class XX_WithdrawTypes_Activity extends AppCompatActivity {

    public TextView tvPoints;
    public RecyclerView rvlist;
    public ImageView noDataIcon;
    public RelativeLayout layoutWithdrawTypeSlider;
    public XX_RecyclerViewPager rvSlider;
    /**
     * Holds the types plus one inserted empty item. It is final and only ever appended to, so each
     * bindData call adds to whatever is already there.
     */
    public final ArrayList<XX_WithdrawType> withdrawTypeList = new ArrayList<>();
    /**
     * Only updatePoints reads this, to decide whether the task balance is shown next to the
     * points.
     */
    public XX_MainResponseModel mainResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        XX_CommonMethods.setupWindow(this);
        setContentView(R.layout.activity_xx_withdraw_types);

        // mainResponse is read once here; it is null when no home data is cached, and updatePoints
        // then shows the plain points.
        mainResponse = (XX_MainResponseModel) TextUtils.parseJsonPref("HomeData", new Gson(), XX_MainResponseModel.class);
        // History needs a login. With the stored "isLogin" value it opens
        // XX_PointsHistory_Activity with type "17" and a title; otherwise
        // XX_CommonMethods.notifyLogin is shown.
        findViewById(R.id.ivHistory).setOnClickListener(v -> {
            if (TextUtils.hasStoredValue("isLogin")) {
                Intent intent = new Intent(XX_WithdrawTypes_Activity.this, XX_PointsHistory_Activity.class);
                intent.putExtra("type", "17");
                intent.putExtra("title", "Withdrawal History");
                startActivity(intent);
            } else {
                XX_CommonMethods.notifyLogin(XX_WithdrawTypes_Activity.this);
            }
        });
        tvPoints = findViewById(R.id.tvPoints);
        updatePoints();
        rvlist = findViewById(R.id.rvList);
        noDataIcon = findViewById(R.id.ivNoData);
        rvSlider = findViewById(R.id.rvSlider);
        layoutWithdrawTypeSlider = findViewById(R.id.layoutSlider);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());


        // Nothing else in onCreate fills the grid, so the list and the no-data icon keep their
        // layout defaults until bindData runs.
        new XX_GetWithdrawType_Async(this);

    }

    /**
     * Logged-in users whose cached home data has the task balance flag equal to "1" see both
     * amounts: 120 stored points and a task balance of 30 give "120 + 30". Guests, users without
     * cached data and users with any other flag value see the stored points alone.
     */
    public void updatePoints() {
        if (TextUtils.hasStoredValue("isLogin")) {
            if (mainResponse != null && mainResponse.getTaskBalance() != null && mainResponse.getTaskBalance().getIsTaskBalanceDialog() != null && mainResponse.getTaskBalance().getIsTaskBalanceDialog().equals("1")) {
                tvPoints.setText(XX_SharedPrefs.getInstance().getPoints() + " + " + XX_CommonMethods.getTaskBalance());
            } else {
                tvPoints.setText(XX_SharedPrefs.getInstance().getPoints());
            }
        } else {
            tvPoints.setText(XX_SharedPrefs.getInstance().getPoints());
        }
    }

    /**
     * The grid is filled only when the response has at least one type. The slider and the
     * visibility of the list and no-data icon are handled whatever the type list holds.
     */
    public void bindData(XX_WithdrawTypeResponseModel model) {
        if (model.getType() != null && model.getType().size() > 0) {
            updatePoints();
            withdrawTypeList.addAll(model.getType());
            // Insert an empty item at the fifth position, or at the end of a shorter list
            if (withdrawTypeList.size() > 4) {
                // The i++ before the test and the i-- after it make the check use a 1-based count.
                // With six types, i reaches 4 and becomes 5, and 5 % 5 == 0, so the empty item
                // goes in at index 4 and the loop stops with seven entries.
                for (int i = 0; i < withdrawTypeList.size(); i++) {
                    i++;
                    if (i % 5 == 0) {
                        withdrawTypeList.add(i - 1, new XX_WithdrawType());
                        break;
                    }
                    i--;
                }
            } else {
                withdrawTypeList.add(withdrawTypeList.size(), new XX_WithdrawType());
            }

            // Only items whose active flag equals "1" react to a tap; a null or different flag
            // leaves the tap unhandled.
            XX_WithdrawType_Adapter mAdapter = new XX_WithdrawType_Adapter(withdrawTypeList, this, position -> {
                if (withdrawTypeList.get(position).getIsActive() != null) {
                    if (withdrawTypeList.get(position).getIsActive().equals("1")) {
                        startActivity(new Intent(XX_WithdrawTypes_Activity.this, XX_WithdrawTypeList_Activity.class).putExtra("type", withdrawTypeList.get(position).getType()).putExtra("title", withdrawTypeList.get(position).getTitle()));
                    }
                }
            });
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // With two columns, the empty item at index 4 starts the third row in the left column.
            rvlist.setLayoutManager(new GridLayoutManager(this, 2));
            rvlist.setAdapter(mAdapter);
        }
        // Any exception while filling the slider, such as from the cast of the slider list, is
        // printed and swallowed, so the visibility updates below still run.
        try {
            if (model.getHomeSlider() != null && model.getHomeSlider().size() > 0) {
                layoutWithdrawTypeSlider.setVisibility(View.VISIBLE);
                // The slider's own list is cleared first, so a repeated bind replaces the slides
                // instead of adding to them.
                rvSlider.sliderItems.clear();
                rvSlider.sliderItems.addAll((ArrayList<XX_Home_Slider_Item>) model.getHomeSlider());
                rvSlider.refresh();
                // Each slide tap passes that slide's screen number, title, url, id and image to
                // XX_CommonMethods.openScreen, with null for the remaining argument.
                rvSlider.setOnItemClickListener(slidePosition -> XX_CommonMethods.openScreen(XX_WithdrawTypes_Activity.this, model.getHomeSlider().get(slidePosition).getScreenNo(), model.getHomeSlider().get(slidePosition).getTitle(), model.getHomeSlider().get(slidePosition).getUrl(), model.getHomeSlider().get(slidePosition).getId(), null, model.getHomeSlider().get(slidePosition).getImage()));
            } else {
                layoutWithdrawTypeSlider.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When the response had no types, the list is still empty on a first bind, so the grid
        // hides and the no-data icon shows.
        rvlist.setVisibility(withdrawTypeList.isEmpty() ? View.GONE : View.VISIBLE);
        noDataIcon.setVisibility(withdrawTypeList.isEmpty() ? View.VISIBLE : View.GONE);
        if (withdrawTypeList.isEmpty()) noDataIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the balance every time the screen returns to the front, so a points change
        // made while another screen was open is shown.
        updatePoints();
    }
}
