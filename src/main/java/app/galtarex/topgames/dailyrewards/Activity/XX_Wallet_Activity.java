/*
 * Shows the wallet screen: the user's points and their money value, a point history list, links to
 * withdrawal and history screens, and an optional task-balance card with a popup. onCreate starts
 * a point-history request with type "0" and page "1", reads cached user and home data, sets up the
 * buttons, and fills the card and popup from the home data's task balance. populateHistory takes a
 * history model and binds its entries to the list. onResume refreshes the points and their
 * converted amount each time the screen comes back to the front.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.galtarex.topgames.dailyrewards.Adapter.XX_PointHistory_Adapter;
import app.galtarex.topgames.dailyrewards.Async.XX_GetPointHistory_Async;
import app.galtarex.topgames.dailyrewards.Model.XX_MainResponseModel;
import app.galtarex.topgames.dailyrewards.Model.XX_PointHistoryModel;
import app.galtarex.topgames.dailyrewards.Model.XX_Users_Details;
import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;
import app.galtarex.topgames.dailyrewards.Utils.XX_SharedPrefs;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.valmenex.TextUtils;

import java.util.ArrayList;

public class XX_Wallet_Activity extends AppCompatActivity {
    public TextView txtTitle, txtSubtitle, txtPoints;
    public ImageView ivSmallIcon;
    public RelativeLayout taskLayout;
    public LinearLayout balanceLayout;
    /**
     * Fixed history type, passed both to the request and to the adapter; populateHistory compares
     * it with "17" to choose which list of the model to show.
     */
    public final String type = "0";
    public RecyclerView rvHistoryList;
    /**
     * Backing list for the history adapter; it is only appended to and never cleared here, so
     * entries from every populateHistory call build up.
     */
    public final ArrayList data = new ArrayList<>();
    public XX_PointHistoryModel pointHistoryModel;
    /**
     * Home data parsed from the "HomeData" preference in onCreate; it is null when nothing usable
     * is stored, and then the task card is hidden.
     */
    public XX_MainResponseModel mainResponseModel;
    public TextView tvWalletRupees1, tvWalletPoints1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        XX_CommonMethods.setupWindow(this);
        setContentView(R.layout.activity_xx_wallet);
        // The request starts before the views are looked up and is given this activity, type "0"
        // and page number 1.
        new XX_GetPointHistory_Async(XX_Wallet_Activity.this, type, String.valueOf(1));
        XX_Users_Details userDetails = TextUtils.parseJsonPref("User_Details",
                new Gson(), XX_Users_Details.class);
        mainResponseModel = TextUtils.parseJsonPref("HomeData",
                new Gson(), XX_MainResponseModel.class);
        ivSmallIcon = findViewById(R.id.ivSmallIcon);
        txtTitle = findViewById(R.id.txtTitle);
        txtSubtitle = findViewById(R.id.txtSubtitle);
        txtPoints = findViewById(R.id.txtPoints);
        taskLayout = findViewById(R.id.relExtraTask);
        balanceLayout = findViewById(R.id.llLinearBalance);
        rvHistoryList = findViewById(R.id.rvHistoryList);
        // Withdraw opens the withdrawal types screen with no login check, unlike the two history
        // links below.
        findViewById(R.id.btnWithdraw).setOnClickListener(v -> startActivity(new Intent(XX_Wallet_Activity.this, XX_WithdrawTypes_Activity.class)));
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.layoutPointHistory).setOnClickListener(v -> {
            // Both history links need a stored "isLogin" value; without it the user is asked to
            // log in instead.
            if (TextUtils.hasStoredValue("isLogin")) {
                startActivity(new Intent(XX_Wallet_Activity.this, XX_PointsHistory_Activity.class));
            } else {
                XX_CommonMethods.notifyLogin(XX_Wallet_Activity.this);
            }
        });
        findViewById(R.id.layoutWithdrawalHistory).setOnClickListener(v -> {
            if (TextUtils.hasStoredValue("isLogin")) {
                Intent intent = new Intent(XX_Wallet_Activity.this, XX_PointsHistory_Activity.class);
                // This opens the same screen as the point history link, which sends no extras;
                // type "17" and a title make it show withdrawals.
                intent.putExtra("type", "17");
                intent.putExtra("title", "Withdrawal History");
                startActivity(intent);
            } else {
                XX_CommonMethods.notifyLogin(XX_Wallet_Activity.this);
            }
        });
        tvWalletPoints1 = findViewById(R.id.tvWalletPoints1);
        tvWalletRupees1 = findViewById(R.id.tvWalletRupees1);
        // With no cached home data or no task balance, the card is hidden and the popup is
        // skipped. Otherwise both are filled from the same taskBalance object.
        if (mainResponseModel != null && mainResponseModel.getTaskBalance() != null) {
            taskLayout.setVisibility(View.VISIBLE);
            txtTitle.setText(mainResponseModel.getTaskBalance().getTitle());
            txtSubtitle.setText(mainResponseModel.getTaskBalance().getDescription());
            txtPoints.setText(mainResponseModel.getTaskBalance().getPoints());
            ivSmallIcon.setVisibility(View.VISIBLE);
            Glide.with(this).load(mainResponseModel.getTaskBalance().getIcon()).override(ivSmallIcon.getWidth(), ivSmallIcon.getHeight()).into(ivSmallIcon);
            balanceLayout.setOnClickListener(v -> {
                Intent intent = new Intent(XX_Wallet_Activity.this, XX_TaskDetails_Activity.class);
                // The task id is read from the home data when the card is tapped, not when the
                // listener is set.
                intent.putExtra("taskId", mainResponseModel.getTaskBalance().getId());
                startActivity(intent);
            });
            // The popup is built and shown every time this screen is created while a task balance
            // exists. Its subtitle view is a local that hides the field of the same name.
            Dialog dialog = new Dialog(this, R.style.UploadDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.express_dialog_taskbalance);
            ImageView ivIcon = dialog.findViewById(R.id.ivIcon);
            TextView tvDate = dialog.findViewById(R.id.tvDate);
            TextView textBalance = dialog.findViewById(R.id.textBalance);
            TextView textTitle = dialog.findViewById(R.id.textTitle);
            TextView txtSubtitle = dialog.findViewById(R.id.txtSubtitle);
            AppCompatButton btnClaim = dialog.findViewById(R.id.btnClaim);
            AppCompatButton btnCancel = dialog.findViewById(R.id.btnCancel);
            tvDate.setText(mainResponseModel.getTaskBalance().getEndDate());
            textBalance.setText(mainResponseModel.getTaskBalance().getPoints());
            textTitle.setText(mainResponseModel.getTaskBalance().getTitle());
            // Marking the view selected starts marquee scrolling in a TextView set to marquee, so
            // long titles can scroll.
            textTitle.setSelected(true);
            txtSubtitle.setText(mainResponseModel.getTaskBalance().getDescription());
            txtSubtitle.setSelected(true);
            ivIcon.setVisibility(View.VISIBLE);
            Glide.with(this).load(mainResponseModel.getTaskBalance().getIcon()).override(ivIcon.getWidth(), ivIcon.getHeight()).into(ivIcon);
            btnCancel.setOnClickListener(v -> dialog.dismiss());
            // Claim opens the same task details screen as the balance card, then closes the popup.
            btnClaim.setOnClickListener(v -> {
                Log.e("TAG", "onClick if: =====" + mainResponseModel.getTaskBalance().getIsTaskBalanceDialog());
                Intent intent = new Intent(XX_Wallet_Activity.this, XX_TaskDetails_Activity.class);
                intent.putExtra("taskId", mainResponseModel.getTaskBalance().getId());
                startActivity(intent);
                dialog.dismiss();
            });
            dialog.show();
        } else {
            taskLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the model and appends one of its lists to data. Each call then builds a new adapter
     * and layout manager for the list.
     */
    public final void populateHistory(XX_PointHistoryModel p) {
        this.pointHistoryModel = p;
        String type = this.type;
        // Withdrawal history ("17") comes in data; otherwise the wallet list is shown
        if (type.equals("17") && pointHistoryModel.getData() != null && pointHistoryModel.getData().size() > 0) {
            data.addAll(pointHistoryModel.getData());
            data.size();
        } else {
            // With type fixed at "0", the check above fails, so this branch runs and appends the
            // model's wallet list.
            data.addAll(pointHistoryModel.getWalletList());
            data.size();
        }
        // The adapter receives the accumulated list, the same type string and true.
        XX_PointHistory_Adapter pointsHistoryAdapter = new XX_PointHistory_Adapter(this, data, this.type, true);
        rvHistoryList.setAdapter(pointsHistoryAdapter);
        rvHistoryList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Any exception while reading or converting is caught and printed, so the screen keeps
        // whatever text was already set.
        try {
            tvWalletPoints1.setText(XX_SharedPrefs.getInstance().getPoints());
            //dynamic value
            if (mainResponseModel.getPointValue() != null) {
                String homeDataJson = XX_SharedPrefs.getInstance().getString("HomeData");
                Gson parser = new Gson();
                // Home data is parsed again from XX_SharedPrefs into a local that hides the field,
                // so the point value used below comes from this fresh read.
                XX_MainResponseModel mainResponseModel = parser.fromJson(homeDataJson, XX_MainResponseModel.class);
                // The stored points are converted with that point value into the amount shown in
                // tvWalletRupees1.
                String rupees = XX_CommonMethods.getAmountFromPoints(XX_SharedPrefs.getInstance().getPoints(), mainResponseModel.getPointValue());
                tvWalletRupees1.setText(rupees);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
