/*
 * Shows a paged list of task offers under two filters ("0" for all tasks, "1" for highest paying),
 * with a points header, an image slider, a horizontal strip of featured tasks and an optional HTML
 * note. onCreate reads cached home data, binds the views and requests page 1. showTaskOffers takes
 * each page with the filter it was requested under and appends it. The scroll listener asks for
 * the next page at the bottom. The tab listeners change filterType and call reloadTasks, which
 * resets the paging state and starts over from page 1. All of this state lives in public fields of
 * the activity that the nested listener classes read and write directly.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.galtarex.topgames.dailyrewards.Adapter.XX_HorizontalTaskList_Adapter;
import app.galtarex.topgames.dailyrewards.Adapter.XX_TaskOfferList_Adapter;
import app.galtarex.topgames.dailyrewards.Async.XX_GetTaskOfferList_Async;
import app.galtarex.topgames.dailyrewards.Model.XX_MainResponseModel;
import app.galtarex.topgames.dailyrewards.Model.XX_TaskOffer;
import app.galtarex.topgames.dailyrewards.Model.XX_TaskOfferListResponseModel;
import app.galtarex.topgames.dailyrewards.Pager.Recycler.XX_PagerAdapterSmall;
import app.galtarex.topgames.dailyrewards.Pager.Recycler.XX_RecyclerViewPagerSmall;
import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;
import app.galtarex.topgames.dailyrewards.Utils.XX_SharedPrefs;

import com.google.gson.Gson;
import com.valmenex.TextUtils;

import java.util.ArrayList;

/**
 * Each nested listener class below holds a reference to this activity and works on its public
 * fields, so those fields are the shared state of the screen.
 */
public class XX_TaskList_Activity extends AppCompatActivity {

    /**
     * Parsed from the stored "HomeData" preference in onCreate; updatePoints reads it whenever the
     * user is logged in.
     */
    public XX_MainResponseModel mainResponseModel;
    public RelativeLayout layoutSlider;
    public XX_RecyclerViewPagerSmall sliderView;
    public ImageView ivBack, ivNoData;
    public TextView tvPoints, tvAllTasks, tvHighestPayingTask, tvTodayStory, tvAllTasksCount, tvHighestPayingCount;
    public LinearLayout layoutPoints, llTodayStory, llOptions;
    public RecyclerView rvTaskList, rvAdAppList;
    public NestedScrollView nestedScrollView;
    public XX_TaskOfferList_Adapter adapter;
    public View viewAll, viewHighestPaying;

    /**
     * Final and handed to the adapter as the same instance, so it is only ever cleared or appended
     * in place; assigning a new list would leave the adapter showing the old one.
     */
    public final ArrayList<XX_TaskOffer> offerModelList = new ArrayList<>();
    /**
     * Paging bounds from the last accepted response. reloadTasks sets totalPages to 0, so the
     * scroll listener's "localPage < totalPages" check blocks further loads until the first page
     * of the new filter arrives.
     */
    public long totalPages;
    public int currentPage = 1;
    /**
     * Replaced by every accepted page; the strip and slider click handlers read their items from
     * it at click time.
     */
    public XX_TaskOfferListResponseModel taskOfferListResponseModel;
    /**
     * Becomes true after the first non-empty page, so the home note is loaded at most once;
     * reloadTasks does not reset it.
     */
    public boolean isComment;
    /**
     * Sent with every request and compared with the filter a response carries; the tab listeners
     * set it to "0" or "1".
     */
    public String filterType = "0";
    /**
     * Set while a next-page request is out, so repeated bottom events ask for it once; its reply
     * or failure, or a filter change, clears it.
     */
    public boolean pageLoading;

    public XX_TaskList_Activity() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        XX_CommonMethods.setupWindow(this);
        setContentView(R.layout.activity_xx_task_list);

        Gson gson = new Gson();
        // Must run before updatePoints, which reads mainResponseModel when the user is logged in.
        mainResponseModel = TextUtils.parseJsonPref("HomeData", gson, XX_MainResponseModel.class);

        sliderView = findViewById(R.id.rvSlider);
        layoutSlider = findViewById(R.id.layoutSlider);
        ivBack = findViewById(R.id.ivBack);
        tvPoints = findViewById(R.id.tvPoints);
        // tvPoints is looked up just above because updatePoints writes into it.
        updatePoints();
        layoutPoints = findViewById(R.id.layoutPoints);
        viewAll = findViewById(R.id.viewAll);
        viewHighestPaying = findViewById(R.id.viewHighestPaying);
        tvAllTasksCount = findViewById(R.id.tvAllTasksCount);
        llOptions = findViewById(R.id.layoutOptions);
        tvHighestPayingCount = findViewById(R.id.tvHighestPayingCount);
        llTodayStory = findViewById(R.id.layoutTodayStory);
        rvAdAppList = findViewById(R.id.rvAdAppList);

        // Starts the first request with the current filter and page, both as strings ("0" and
        // "1").
        new XX_GetTaskOfferList_Async(this, filterType, String.valueOf(currentPage));

        layoutPoints.setOnClickListener(new PointsClickListener(this));

        ivBack.setOnClickListener(new BackClickListener(this));

        findViewById(R.id.ivHistory).setOnClickListener(new HistoryClickListener(this));

        rvTaskList = findViewById(R.id.rvTaskList);
        rvTaskList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares offerModelList and reports taps by position into it through
        // TaskClickListener.
        adapter = new XX_TaskOfferList_Adapter(offerModelList, this, new TaskClickListener(this));
        rvTaskList.setAdapter(adapter);

        ivNoData = findViewById(R.id.ivNoData);

        nestedScrollView = findViewById(R.id.nestedScrollView);
        nestedScrollView.setOnScrollChangeListener(new NextPageScrollListener(this));

        tvAllTasks = findViewById(R.id.tvAllTasks);
        tvAllTasks.setOnClickListener(new AllTasksClickListener(this));

        tvHighestPayingTask = findViewById(R.id.tvHighestPayingTask);
        tvHighestPayingTask.setOnClickListener(new HighestPayingClickListener(this));
    }

    /**
     * Resets paging to page 1 and empties the list in place before asking for the first page of
     * the current filter. For example, a user on page 3 of filter "0" who taps Highest paying gets
     * currentPage 1, totalPages 0, an empty list and a request for ("1", "1"). The list is
     * INVISIBLE rather than GONE until the reply, and pageLoading is cleared so the new filter can
     * page. An old reply under another filter is dropped by showTaskOffers.
     */
    public static void reloadTasks(XX_TaskList_Activity activity) {
        activity.currentPage = 1;
        activity.totalPages = 0;
        activity.pageLoading = false;
        activity.rvTaskList.setVisibility(View.INVISIBLE);
        activity.offerModelList.clear();
        activity.adapter.notifyDataSetChanged();
        activity.ivNoData.setVisibility(View.GONE);
        activity.nestedScrollView.scrollTo(0, 0);
        new XX_GetTaskOfferList_Async(activity, activity.filterType, String.valueOf(activity.currentPage));
    }

    /**
     * When logged in and the task balance dialog flag is "1", the stored points are shown with the
     * task balance appended, for example "120 + 30". In every other case, including a null task
     * balance or a logged-out user, only the stored points are shown.
     */
    public final void updatePoints() {
        if (TextUtils.hasStoredValue("isLogin")) {
            if (mainResponseModel.getTaskBalance() != null && mainResponseModel.getTaskBalance().getIsTaskBalanceDialog() != null && mainResponseModel.getTaskBalance().getIsTaskBalanceDialog().equals("1")) {
                tvPoints.setText(XX_SharedPrefs.getInstance().getPoints() + " + " + XX_CommonMethods.getTaskBalance());
            } else {
                tvPoints.setText(XX_SharedPrefs.getInstance().getPoints());
            }
        } else {
            tvPoints.setText(XX_SharedPrefs.getInstance().getPoints());
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshes the header so points that changed while another screen was in front are shown
        // on return.
        updatePoints();
    }

    /**
     * Appends one page of offers. Counts, the horizontal strip and the full redraw run only when
     * the list was empty before, which means the first page after a load or a filter change. A
     * page requested under another filter than the current one is dropped.
     */
    public final void showTaskOffers(XX_TaskOfferListResponseModel responseModel, String responseFilter) {
        // Leaving pageLoading untouched is fine here, because reloadTasks already cleared it when
        // the filter changed.
        if (!responseFilter.equals(filterType)) {
            return;
        }
        // Cleared for any reply to the current filter, even one with no offers, so paging is not
        // left blocked.
        pageLoading = false;
        llOptions.setVisibility(View.VISIBLE);
        taskOfferListResponseModel = responseModel;
        try {
            if (taskOfferListResponseModel != null && taskOfferListResponseModel.getTaskOffers() != null && taskOfferListResponseModel.getTaskOffers().size() > 0) {
                // Size before appending, used as the insert position below: with 20 items and 20
                // new ones, rows 20 to 39 are reported as inserted.
                int currentSize = offerModelList.size();
                this.offerModelList.addAll(taskOfferListResponseModel.getTaskOffers());
                if (offerModelList.size() == 0 || currentSize == 0) {
                    adapter.notifyDataSetChanged();
                    // Under filter "0" both tab counts are refreshed; under "1" only the
                    // highest-paying count is, and the all-tasks badge keeps its last value.
                    if (filterType.equals("0")) {
                        tvAllTasksCount.setVisibility(View.VISIBLE);
                        tvAllTasksCount.setText("" + taskOfferListResponseModel.getAllTaskCount());
                        tvHighestPayingCount.setVisibility(View.VISIBLE);
                        tvHighestPayingCount.setText("" + taskOfferListResponseModel.getHighPoinCount());
                    } else {
                        tvHighestPayingCount.setVisibility(View.VISIBLE);
                        tvHighestPayingCount.setText("" + taskOfferListResponseModel.getHighPoinCount());
                    }
                    if (taskOfferListResponseModel.getHorizontalTaskList() != null && taskOfferListResponseModel.getHorizontalTaskList().size() > 0) {
                        llTodayStory.setVisibility(View.VISIBLE);
                        // Looked up here, not in onCreate, because it is only used when the strip
                        // has items.
                        tvTodayStory = findViewById(R.id.tvTodayStory);
                        if (!XX_CommonMethods.isStringNullOrEmpty(taskOfferListResponseModel.getHorizontalTaskLabel())) {
                            tvTodayStory.setText(taskOfferListResponseModel.getHorizontalTaskLabel());
                            tvTodayStory.setVisibility(View.VISIBLE);
                        } else
                            tvTodayStory.setVisibility(View.GONE);
                        // The strip is built from the horizontal list of this first page, and its
                        // taps are handled by HorizontalTaskClickListener.
                        XX_HorizontalTaskList_Adapter horizontalTaskAdapter = new XX_HorizontalTaskList_Adapter(this, (ArrayList<XX_TaskOffer>) taskOfferListResponseModel.getHorizontalTaskList(), new HorizontalTaskClickListener(this));
                        rvAdAppList.setAdapter(horizontalTaskAdapter);
                    } else {
                        llTodayStory.setVisibility(View.GONE);
                    }
                } else {
                    adapter.notifyItemRangeInserted(currentSize, taskOfferListResponseModel.getTaskOffers().size());
                }
                // Paging follows the server: after a reply with currentPage "3" and totalPage 5,
                // the scroll listener may ask for page 4. A reply with no offers skips this block,
                // so the paging values stay as they were.
                totalPages = taskOfferListResponseModel.getTotalPage();
                currentPage = Integer.parseInt(taskOfferListResponseModel.getCurrentPage());

                // The home note is only loaded with the first response
                if (!isComment) {
                    try {
                        if (!XX_CommonMethods.isStringNullOrEmpty(taskOfferListResponseModel.getHomeNote())) {
                            WebView webView = findViewById(R.id.webNote);
                            // The note is HTML text rendered with JavaScript enabled and no base
                            // URL.
                            webView.getSettings().setJavaScriptEnabled(true);
                            webView.setVisibility(View.VISIBLE);
                            webView.loadDataWithBaseURL(null, taskOfferListResponseModel.getHomeNote(), "text/html", "UTF-8", null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Set even when the note is empty, so a note in a later page is not shown.
                isComment = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The slider is filled only while it is empty. Once populated it stays across pages
            // and filter changes, since reloadTasks does not clear it.
            if (sliderView.getListSize() == 0) {
                if (taskOfferListResponseModel.getHomeSlider() != null && taskOfferListResponseModel.getHomeSlider().size() > 0) {
                    layoutSlider.setVisibility(View.VISIBLE);
                    sliderView.sliderItems.clear();
                    sliderView.sliderItems.addAll(taskOfferListResponseModel.getHomeSlider());
                    sliderView.refresh();
                    sliderView.setOnItemClickListener(new SliderClickListener(this));
                } else {
                    layoutSlider.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Re-evaluated after every reply: an empty list shows the no-data image instead of the
        // list.
        rvTaskList.setVisibility(offerModelList.isEmpty() ? View.GONE : View.VISIBLE);
        ivNoData.setVisibility(offerModelList.isEmpty() ? View.VISIBLE : View.GONE);
        if (offerModelList.isEmpty()) {
            ivNoData.setVisibility(View.VISIBLE);
        }
    }

    static class PointsClickListener implements View.OnClickListener {
        public final XX_TaskList_Activity activity;

        public PointsClickListener(XX_TaskList_Activity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            // Only a logged-in user reaches the wallet; otherwise a login prompt is shown.
            if (TextUtils.hasStoredValue("isLogin")) {
                this.activity.startActivity(new Intent(this.activity, XX_Wallet_Activity.class));
            } else {
                XX_CommonMethods.notifyLogin(this.activity);
            }
        }
    }

    static class BackClickListener implements View.OnClickListener {
        public final XX_TaskList_Activity activity;

        public BackClickListener(XX_TaskList_Activity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            // The on-screen back icon behaves like the system back action.
            this.activity.onBackPressed();
        }
    }

    static class HistoryClickListener implements View.OnClickListener {
        public final XX_TaskList_Activity activity;

        public HistoryClickListener(XX_TaskList_Activity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            if (TextUtils.hasStoredValue("isLogin")) {
                // Opens the points history screen with type "11" and the title "Offers History" as
                // extras.
                this.activity.startActivity(new Intent(this.activity, XX_PointsHistory_Activity.class).putExtra("type", "11").putExtra("title", "Offers History"));
                return;
            }
            XX_CommonMethods.notifyLogin(this.activity);
        }
    }

    static class TaskClickListener implements XX_TaskOfferList_Adapter.ClickListener {
        public final XX_TaskList_Activity activity;

        public TaskClickListener(XX_TaskList_Activity activity) {
            this.activity = activity;
        }

        @Override
        public final void onItemClick(int position) {
            XX_TaskList_Activity activity = this.activity;
            // Only offers whose isShowDetails is exactly "1" open the details screen with their
            // taskId. A null flag or any other value goes through openScreen with the offer's
            // screen number, title, url, id and icon.
            if (activity.offerModelList.get(position).getIsShowDetails() == null || !this.activity.offerModelList.get(position).getIsShowDetails().equals("1")) {
                XX_CommonMethods.openScreen(activity, activity.offerModelList.get(position).getScreenNo(), this.activity.offerModelList.get(position).getTitle(), this.activity.offerModelList.get(position).getUrl(), null, this.activity.offerModelList.get(position).getId(), this.activity.offerModelList.get(position).getIcon());
                return;
            }
            Intent intent = new Intent(activity, XX_TaskDetails_Activity.class);
            intent.putExtra("taskId", this.activity.offerModelList.get(position).getId());
            this.activity.startActivity(intent);
        }
    }

    static class NextPageScrollListener implements NestedScrollView.OnScrollChangeListener {
        public final XX_TaskList_Activity activity;

        public NextPageScrollListener(XX_TaskList_Activity activity) {
            this.activity = activity;
        }

        @Override
        public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // The scroll view's first child is its content, and its height sets how far the view
            // can scroll.
            View childAt = nestedScrollView.getChildAt(0);
            // Only a local copy is incremented; currentPage advances when the response arrives.
            // Repeated bottom events before that are ignored while pageLoading is set.
            int localPage = this.activity.currentPage;
            XX_TaskList_Activity activity = this.activity;
            // Request the next page once the bottom has been reached
            if (scrollY == childAt.getMeasuredHeight() - nestedScrollView.getMeasuredHeight() && localPage < activity.totalPages && !activity.pageLoading) {
                activity.pageLoading = true;
                localPage++;
                new XX_GetTaskOfferList_Async(this.activity, activity.filterType, String.valueOf(localPage));
            }
        }
    }

    static class AllTasksClickListener implements View.OnClickListener {
        public final XX_TaskList_Activity activity;

        public AllTasksClickListener(XX_TaskList_Activity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            // Tapping the tab that is already active still reloads from page 1.
            this.activity.filterType = "0";
            this.activity.viewHighestPaying.setVisibility(View.GONE);
            this.activity.viewAll.setVisibility(View.VISIBLE);
            // The selected tab and its count badge are tinted yellow, and the other tab is reset
            // to white.
            this.activity.tvAllTasks.setTextColor(this.activity.getColor(R.color.text_yellow));
            this.activity.tvAllTasksCount.setBackgroundTintList(this.activity.getApplicationContext().getResources().getColorStateList(R.color.text_yellow));
            this.activity.tvHighestPayingTask.setTextColor(this.activity.getColor(R.color.white));
            this.activity.tvHighestPayingCount.setBackgroundTintList(this.activity.getApplicationContext().getResources().getColorStateList(R.color.white));
            XX_TaskList_Activity.reloadTasks(this.activity);
        }
    }

    static class HighestPayingClickListener implements View.OnClickListener {
        public final XX_TaskList_Activity activity;

        public HighestPayingClickListener(XX_TaskList_Activity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            // The mirror of AllTasksClickListener, for filter "1".
            this.activity.filterType = "1";
            this.activity.viewHighestPaying.setVisibility(View.VISIBLE);
            this.activity.viewAll.setVisibility(View.GONE);
            this.activity.tvHighestPayingTask.setTextColor(this.activity.getColor(R.color.text_yellow));
            this.activity.tvHighestPayingCount.setBackgroundTintList(this.activity.getApplicationContext().getResources().getColorStateList(R.color.text_yellow));
            this.activity.tvAllTasks.setTextColor(this.activity.getColor(R.color.white));
            this.activity.tvAllTasksCount.setBackgroundTintList(this.activity.getApplicationContext().getResources().getColorStateList(R.color.white));
            XX_TaskList_Activity.reloadTasks(this.activity);
        }
    }

    static class HorizontalTaskClickListener implements XX_HorizontalTaskList_Adapter.ClickListener {
        public final XX_TaskList_Activity activity;

        public HorizontalTaskClickListener(XX_TaskList_Activity activity) {
            this.activity = activity;
        }

        @Override
        public final void onItemClick(int position) {
            try {
                // Items are read by position from the latest response's horizontal list. Any
                // exception, such as an out-of-range position, is printed and the tap is ignored.
                if (this.activity.taskOfferListResponseModel.getHorizontalTaskList().get(position).getIsShowDetails() == null || !this.activity.taskOfferListResponseModel.getHorizontalTaskList().get(position).getIsShowDetails().equals("1")) {
                    XX_CommonMethods.openScreen(this.activity, this.activity.taskOfferListResponseModel.getHorizontalTaskList().get(position).getScreenNo(), this.activity.taskOfferListResponseModel.getHorizontalTaskList().get(position).getTitle(), this.activity.taskOfferListResponseModel.getHorizontalTaskList().get(position).getUrl(), null, this.activity.taskOfferListResponseModel.getHorizontalTaskList().get(position).getId(), this.activity.taskOfferListResponseModel.getHorizontalTaskList().get(position).getIcon());
                    return;
                }
                Intent intent = new Intent(this.activity, XX_TaskDetails_Activity.class);
                intent.putExtra("taskId", this.activity.taskOfferListResponseModel.getHorizontalTaskList().get(position).getId());
                this.activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    static class SliderClickListener implements XX_PagerAdapterSmall.OnItemClickListener {
        public final XX_TaskList_Activity activity;

        public SliderClickListener(XX_TaskList_Activity activity) {
            this.activity = activity;
        }

        @Override
        public final void onItemClick(int position) {
            XX_TaskList_Activity activity = this.activity;
            // A slider tap always goes through openScreen using the item's screen number, title,
            // url, id and image. Here the id is the fourth argument and null the fifth, the
            // reverse of the task handlers.
            XX_CommonMethods.openScreen(activity, activity.taskOfferListResponseModel.getHomeSlider().get(position).getScreenNo(), activity.taskOfferListResponseModel.getHomeSlider().get(position).getTitle(), activity.taskOfferListResponseModel.getHomeSlider().get(position).getUrl(), activity.taskOfferListResponseModel.getHomeSlider().get(position).getId(), null, activity.taskOfferListResponseModel.getHomeSlider().get(position).getImage());
        }
    }
}
