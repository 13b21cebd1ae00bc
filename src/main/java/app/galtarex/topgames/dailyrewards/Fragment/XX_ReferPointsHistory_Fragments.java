/*
 * Shows the point history for code "13" as a paged list inside a scroll view. onViewCreated binds
 * an adapter to the shared items list, asks for the first page when the list is empty and asks for
 * the next page when the scroll reaches the bottom. setData takes each page result, appends it and
 * updates the paging counters, the one-time note, the empty state and the banner. The scroll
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

import app.galtarex.topgames.dailyrewards.Adapter.XX_PointHistory_Adapter;
import app.galtarex.topgames.dailyrewards.Async.XX_GetPointHistory_Async;
import app.galtarex.topgames.dailyrewards.Model.XX_MainResponseModel;
import app.galtarex.topgames.dailyrewards.Model.XX_PointHistoryModel;
import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

import com.google.gson.Gson;
import com.valmenex.TextUtils;

import java.util.ArrayList;

public class XX_ReferPointsHistory_Fragments extends Fragment {

    public RecyclerView historyList;
    /**
     * Page count from the latest reply; it stays 0 until the first setData.
     */
    public long totalPages;
    /**
     * Number of the last page applied; it is 1 before any reply, so the first request asks for
     * page 1.
     */
    public int currentPage = 1;
    /**
     * Inflated once and reused, so a recreated view gets the same widgets and rows.
     */
    public View rootView;
    /**
     * Ensures the HTML note is loaded at most once per fragment.
     */
    public boolean noteLoaded = false;
    /** Set while a next-page request is out; its reply or failure clears it. */
    public boolean pageLoading = false;
    public ImageView noDataView;

    /**
     * The adapter receives this same list, so rows appear by appending here and then notifying the
     * adapter.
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
        historyList.setAdapter(new XX_PointHistory_Adapter(getActivity(), items, "13", false));
        historyList.setLayoutManager(new LinearLayoutManager(getActivity()));

        noDataView = view.findViewById(R.id.ivNoData);

        NestedScrollView scrollView = view.findViewById(R.id.nestedScrollView);

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Child height minus viewport height is the largest scrollY, so this holds only at
                // the exact bottom: a 2400-pixel child in a 1600-pixel view fires at scrollY 800.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() ) {
                    // totalPages starts at 0, so no further page is requested until the first
                    // response has been applied. Repeated bottom events before the reply are
                    // ignored while pageLoading is set.
                    if (currentPage < totalPages && !pageLoading) {
                        pageLoading = true;
                        // With currentPage 2 this asks for page 3.
                        new XX_GetPointHistory_Async(getActivity(), "13", String.valueOf(currentPage + 1));
                    }
                }
            }
        });

        // A recreated view keeps the retained items, so only an empty list asks for its page.
        if (items.isEmpty()) {
            new XX_GetPointHistory_Async(getActivity(), "13", String.valueOf(currentPage));
        }
    }

    public void setData(XX_PointHistoryModel pointHistoryModel) {
        pageLoading = false;
        if(pointHistoryModel != null && pointHistoryModel.getWalletList() != null && pointHistoryModel.getWalletList().size() > 0) {
            // The rows already shown fix the insert position: with 20 items and 10 new ones, the
            // adapter is told of 10 rows inserted at 20. The first page uses a full refresh.
            int startIndex = items.size();
            items.addAll(pointHistoryModel.getWalletList());
            if (startIndex == 0) {
                historyList.getAdapter().notifyDataSetChanged();
            } else {
                historyList.getAdapter().notifyItemRangeInserted(
                        startIndex, pointHistoryModel.getWalletList().size()
                );
            }
            totalPages = pointHistoryModel.getTotalPage();
            // A non-numeric current page makes parseInt throw NumberFormatException.
            currentPage = Integer.parseInt(pointHistoryModel.getCurrentPage());
            if(!noteLoaded){
                try {
                    if (!XX_CommonMethods.isStringNullOrEmpty(pointHistoryModel.getHomeNote())){
                        WebView webNote = rootView.findViewById(R.id.webNote);
                        webNote.getSettings().setJavaScriptEnabled(true);
                        webNote.setVisibility(View.VISIBLE);
                        // The note HTML from the reply loads with no base URL and with JavaScript
                        // turned on just before.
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
            // Set after the first non-empty page whether or not it carried a note, so later pages
            // never show one.
            noteLoaded = true;
        }
        // A null or empty reply only clears pageLoading and reaches these checks, so an empty list
        // shows the no-data image.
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
            // The bottom banner is hidden when there are no items or 5 or more; with 1 to 4 items
            // it keeps its layout visibility.
            if (items.isEmpty() || items.size() >= 5) {
                nativeBottom.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
