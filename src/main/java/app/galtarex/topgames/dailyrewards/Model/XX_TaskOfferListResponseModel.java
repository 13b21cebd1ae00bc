/*
 * Wraps one page of the task-offer reply: the status and message, the user's token and points, and
 * two lists of XX_TaskOffer that Gson builds from the taskOffers and horizontalTaskList arrays. It
 * also carries the home slider items. A list absent from the JSON stays null rather than empty, so
 * check it before iterating.
 */
package app.galtarex.topgames.dailyrewards.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class XX_TaskOfferListResponseModel {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("userToken")
    private String userToken;
    @SerializedName("earningPoint")
    private String earningPoint;
    @SerializedName("tigerInApp")
    private String tigerInApp;
    @SerializedName("taskOffers")
    private List<XX_TaskOffer> taskOffers;
    @SerializedName("allTaskCount")
    private String allTaskCount;
    /**
     * The JSON key is spelled highPoinCount; the SerializedName text must keep that spelling to
     * match the reply.
     */
    @SerializedName("highPoinCount")
    private String highPoinCount;
    @SerializedName("horizontalTaskList")
    private List<XX_TaskOffer> horizontalTaskList;
    @SerializedName("horizontalTaskLabel")
    private String horizontalTaskLabel;
    /**
     * totalPage is a Long while currentPage is a String, so comparing them, e.g. "2" against 5,
     * needs currentPage parsed first.
     */
    @SerializedName("totalPage")
    private Long totalPage;
    @SerializedName("currentPage")
    private String currentPage;
    @SerializedName("homeNote")
    private String homeNote;
    /**
     * Elements are XX_Home_Slider_Item, the same type as XX_RecyclerViewPager.sliderItems, so they
     * can be added straight to a slider.
     */
    @SerializedName("homeSlider")
    private List<XX_Home_Slider_Item> homeSlider;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getEarningPoint() {
        return earningPoint;
    }

    public String getTigerInApp() {
        return tigerInApp;
    }

    public List<XX_TaskOffer> getTaskOffers() {
        return taskOffers;
    }

    public String getAllTaskCount() {
        return allTaskCount;
    }

    public String getHighPoinCount() {
        return highPoinCount;
    }

    public List<XX_TaskOffer> getHorizontalTaskList() {
        return horizontalTaskList;
    }

    public String getHorizontalTaskLabel() {
        return horizontalTaskLabel;
    }

    public Long getTotalPage() {
        return totalPage;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public String getHomeNote() {
        return homeNote;
    }

    public List<XX_Home_Slider_Item> getHomeSlider() {
        return homeSlider;
    }
}
