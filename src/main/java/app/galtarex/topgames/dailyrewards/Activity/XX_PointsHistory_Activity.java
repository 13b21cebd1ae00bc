/*
 * Pages come from XX_GetPointHistory_Async and are appended by populateHistory to the items list
 * that the chosen adapter was given. currentPage and totalPages are updated only by a page with
 * rows, and they decide whether reaching the bottom asks for more. The withdrawal row listener
 * reads the same list by index.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.galtarex.topgames.dailyrewards.Adapter.XX_PointHistory_Adapter;
import app.galtarex.topgames.dailyrewards.Adapter.XX_WithdrawPointHistory_Adapter;
import app.galtarex.topgames.dailyrewards.Async.XX_GetPointHistory_Async;
import app.galtarex.topgames.dailyrewards.Model.XX_PointHistoryModel;
import app.galtarex.topgames.dailyrewards.Model.XX_WalletListItem;
import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;
import app.galtarex.topgames.dailyrewards.Utils.XX_SharedPrefs;

import com.valmenex.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Points history of one type (extra "type": "11" offers, "15" daily login, "17" withdrawals, "19"
 * giveaway codes; none means all, "0"), paged at the bottom of the scroll view. Withdrawals use the
 * withdrawal rows, every other type the plain history rows.
 */
public class XX_PointsHistory_Activity extends AppCompatActivity {
    public String type;
    /**
     * Only appended to, never cleared, so row positions stay valid for the listener's index
     * lookups.
     */
    public final ArrayList items = new ArrayList<>();
    /**
     * Zero until a page with rows arrives, so no scroll can ask for more before then.
     */
    public long totalPages;
    public int currentPage = 1;
    public RecyclerView rvHistoryList;
    public ImageView ivNoData;
    public TextView tvPoints;
    public WebView webNote;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        XX_CommonMethods.setupWindow(this);
        setContentView(R.layout.activity_xx_points_history);
        type = XX_CommonMethods.isStringNullOrEmpty(getIntent().getStringExtra("type")) ? "0" : getIntent().getStringExtra("type");
        if (!XX_CommonMethods.isStringNullOrEmpty(getIntent().getStringExtra("title"))) {
            ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("title"));
        }
        tvPoints = findViewById(R.id.tvPoints);
        tvPoints.setText(XX_SharedPrefs.getInstance().getPoints());
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.layoutPoints).setOnClickListener(v -> {
            if (TextUtils.hasStoredValue("isLogin")) {
                startActivity(new Intent(XX_PointsHistory_Activity.this, XX_Wallet_Activity.class));
            } else {
                XX_CommonMethods.notifyLogin(XX_PointsHistory_Activity.this);
            }
        });
        ivNoData = findViewById(R.id.ivNoData);
        webNote = findViewById(R.id.webNote);
        rvHistoryList = findViewById(R.id.rvHistoryList);
        // The adapter is chosen once here, so type must not change after onCreate.
        rvHistoryList.setAdapter(type.equals("17") ? new XX_WithdrawPointHistory_Adapter(items, this, new WithdrawRowListener()) : new XX_PointHistory_Adapter(this, items, type, true));
        NestedScrollView nestedScrollView = findViewById(R.id.nestedScrollView);
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Next page once the bottom is reached, as the task list does.
            if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && currentPage < totalPages) {
                // Example: after page 1 of 3 has loaded, reaching the bottom asks for page "2";
                // once currentPage equals totalPages nothing more is asked.
                new XX_GetPointHistory_Async(XX_PointsHistory_Activity.this, type, String.valueOf(currentPage + 1));
            }
        });
        new XX_GetPointHistory_Async(this, type, String.valueOf(currentPage));
    }

    /**
     * Appends one page. As on the wallet, withdrawals ("17") come in data and the rest in the
     * wallet list.
     */
    public final void populateHistory(XX_PointHistoryModel pointHistoryModel) {
        tvPoints.setText(XX_SharedPrefs.getInstance().getPoints());
        // For "17", data is used only when non-null and non-empty; otherwise the wallet list is
        // used.
        List rows = type.equals("17") && pointHistoryModel.getData() != null && pointHistoryModel.getData().size() > 0 ? pointHistoryModel.getData() : pointHistoryModel.getWalletList();
        if (rows != null && rows.size() > 0) {
            // The old size is the first new position: 10 rows plus 10 more are inserted at 10 to
            // 19, so only new rows are bound.
            int startIndex = items.size();
            items.addAll(rows);
            rvHistoryList.getAdapter().notifyItemRangeInserted(startIndex, rows.size());
            // A page without rows leaves both paging values unchanged.
            totalPages = pointHistoryModel.getTotalPage();
            // Throws NumberFormatException if the server's current page is not a whole number.
            currentPage = Integer.parseInt(pointHistoryModel.getCurrentPage());
        }
        // The visibility check makes the note load once, from the first page that carries one.
        if (webNote.getVisibility() != View.VISIBLE && !XX_CommonMethods.isStringNullOrEmpty(pointHistoryModel.getHomeNote())) {
            webNote.getSettings().setJavaScriptEnabled(true);
            webNote.setVisibility(View.VISIBLE);
            webNote.loadDataWithBaseURL(null, pointHistoryModel.getHomeNote(), "text/html", "UTF-8", null);
        }
        // Recomputed after every page, so an empty first page shows the no-data image.
        rvHistoryList.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        ivNoData.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Withdrawal row actions: copy the coupon code, show the payment details, raise or check a
     * support ticket.
     */
    public class WithdrawRowListener implements XX_WithdrawPointHistory_Adapter.ClickListener {
        @Override
        public void onSeeDetailsClick(int index) {
            XX_WalletListItem item = (XX_WalletListItem) items.get(index);
            // The message has three lines: transaction id, mobile number and the formatted entry
            // date.
            XX_CommonMethods.showAlertDialog(XX_PointsHistory_Activity.this, item.getTitle(), "Txn ID: " + item.getTxnID() + "\nPaid to: " + item.getMobileNo() + "\nDate: " + XX_CommonMethods.formatServerDate(item.getEntryDate()), false);
        }

        @Override
        public void onCopyCodeClick(int index) {
            // The row's coupon code is the copied content; "Copied Text" is only the clip's label.
            String code = ((XX_WalletListItem) items.get(index)).getCouponeCode();
            ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Copied Text", code));
            XX_CommonMethods.showToast(XX_PointsHistory_Activity.this, "Copied!");
        }

        /**
         * Plain row taps have no action on this screen.
         */
        @Override
        public void onItemClick() {
        }

        @Override
        public void onRaiseTicketClick(int index) {
            XX_WalletListItem item = (XX_WalletListItem) items.get(index);
            // Opens screen "12", putting the row's raised ticket id where the list listeners pass
            // an id and its transaction id in the task-id slot.
            XX_CommonMethods.openScreen(XX_PointsHistory_Activity.this, "12", "Raise a Ticket", null, item.getRaisedTicketId(), item.getTxnID(), null);
        }
    }
}
