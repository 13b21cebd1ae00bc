/*
 * Shows the refer-user history for code "16" as a paged list inside a scroll view. onViewCreated
 * connects an adapter to the shared items list, loads the first page when the list is empty and
 * asks for the next page at the scroll bottom. setData consumes each page result: it appends rows,
 * updates paging, shows a one-time note and toggles the empty state and banner. The scroll
 * listener and setData share items, currentPage, totalPages and pageLoading, and the inflated view
 * is kept across view recreation.
 */
package app.galtarex.topgames.dailyrewards.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.galtarex.topgames.dailyrewards.Adapter.XX_ReferUserHistory_Adapter;
import app.galtarex.topgames.dailyrewards.Async.XX_GetPointHistory_Async;
import app.galtarex.topgames.dailyrewards.Model.XX_MainResponseModel;
import app.galtarex.topgames.dailyrewards.Model.XX_PointHistoryModel;
import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

import com.google.gson.Gson;
import com.valmenex.TextUtils;

import java.util.ArrayList;

public class XX_ReferUserHistory_Fragments extends Fragment {

    public RecyclerView historyList;
    /**
     * Page count taken from the latest reply, 0 before the first one.
     */
    public long totalPages;
    /**
     * Last page applied, starting at 1 so the first request asks for page 1.
     */
    public int currentPage = 1;
    /**
     * Reused after the first inflation, so a recreated view still holds the earlier rows.
     */
    public View rootView;
    /**
     * Keeps the note from loading more than once.
     */
    public boolean noteLoaded = false;
    /** Set while a next-page request is out; its reply or failure clears it. */
    public boolean pageLoading = false;
    public ImageView noDataView;

    /**
     * The adapter holds this same list, so setData makes rows appear by appending here and
     * notifying the adapter.
     */
    public final ArrayList items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.two_x_fragment_refer_point_history, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Gson gson = new Gson();

        XX_MainResponseModel mainResponseModel = (XX_MainResponseModel) TextUtils.parseJsonPref("HomeData", gson, XX_MainResponseModel.class);

        historyList = view.findViewById(R.id.rvHistoryList);
        historyList.setAdapter(new XX_ReferUserHistory_Adapter(items, getActivity()));
        historyList.setLayoutManager(new LinearLayoutManager(getActivity()));

        noDataView = view.findViewById(R.id.ivNoData);

        NestedScrollView scrollView = view.findViewById(R.id.nestedScrollView);

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The largest scrollY is child height minus viewport height, so only the exact
                // bottom counts: a 3000-pixel child in a 1800-pixel view triggers at 1200.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() ) {
                    // totalPages stays 0 until the first setData, which blocks paging until then;
                    // fast repeated scroll events are ignored while pageLoading is set.
                    if (currentPage < totalPages && !pageLoading) {
                        pageLoading = true;
                        // currentPage 4 leads to a request for page 5.
                        new XX_GetPointHistory_Async(getActivity(), "16", String.valueOf(currentPage + 1));
                    }
                }
            }
        });
        // A recreated view keeps the retained items, so only an empty list asks for its page.
        if (items.isEmpty()) {
            new XX_GetPointHistory_Async(getActivity(), "16", String.valueOf(currentPage));
        }
    }

    public void setData(XX_PointHistoryModel pointHistoryModel) {
        pageLoading = false;
        if(pointHistoryModel != null && pointHistoryModel.getData() != null && pointHistoryModel.getData().size() > 0) {
            // The existing size becomes the insert position: 15 items plus 5 new means 5 rows
            // inserted at 15. An empty list gets a full refresh.
            int startIndex = items.size();
            items.addAll(pointHistoryModel.getData());
            if (startIndex == 0) {
                historyList.getAdapter().notifyDataSetChanged();
            } else {
                historyList.getAdapter().notifyItemRangeInserted(
                        startIndex, pointHistoryModel.getData().size()
                );
            }
            totalPages = pointHistoryModel.getTotalPage();
            // parseInt throws NumberFormatException if the reply's current page is not numeric.
            currentPage = Integer.parseInt(pointHistoryModel.getCurrentPage());
            if(!noteLoaded){
                try {
                    if (!XX_CommonMethods.isStringNullOrEmpty(pointHistoryModel.getHomeNote())){
                        WebView webNote = rootView.findViewById(R.id.webNote);
                        webNote.getSettings().setJavaScriptEnabled(true);
                        webNote.setVisibility(View.VISIBLE);
                        // The reply's HTML loads without a base URL and with JavaScript turned on
                        // just before.
                        webNote.loadDataWithBaseURL(
                                null,
                                pointHistoryModel.getHomeNote(),
                                "text/html",
                                "UTF-8",
                                null
                        );
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // Set by the first non-empty page even when it had no note, so no later page can show
            // one.
            noteLoaded = true;
        }
        // A null or empty reply only clears pageLoading and falls through here, so the no-data
        // image shows while the list is still empty.
        if(items.isEmpty()){
            historyList.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }else {
            historyList.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }
        if(items.isEmpty()){
            noDataView.setVisibility(View.VISIBLE);
        }

        LinearLayout nativeBottom = rootView.findViewById(R.id.layoutBannerAdBottom);
        TextView adSpace = rootView.findViewById(R.id.lblAdSpaceBottom);
        try {
            // With zero items or 5 or more, the bottom banner is hidden; 1 to 4 items leave it as
            // the layout set it.
            if (items.isEmpty() || items.size() >= 5) {
                nativeBottom.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
