/*
 * Describes one task offer as Gson decodes it from a list reply, with each field bound to the JSON
 * key in its SerializedName. Flags (isShowBanner, isShareTask, isShowDetails), points, colours and
 * tagList are all kept as raw Strings, so any parsing happens in the code that reads them.
 */
package app.galtarex.topgames.dailyrewards.Model;

import com.google.gson.annotations.SerializedName;

public class XX_TaskOffer {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("icon")
    private String icon;
    @SerializedName("displayImage")
    private String displayImage;
    @SerializedName("isShowBanner")
    private String isShowBanner;
    @SerializedName("points")
    private String points;
    @SerializedName("isShareTask")
    private String isShareTask;
    @SerializedName("shareTaskPoint")
    private String shareTaskPoint;
    @SerializedName("bgColor")
    private String bgColor;
    @SerializedName("btnColor")
    private String btnColor;
    /**
     * tagList is a single String, so the JSON value must be a string; Gson rejects a JSON array
     * for this field.
     */
    @SerializedName("tagList")
    private String tagList;
    @SerializedName("isShowDetails")
    private String isShowDetails;
    /**
     * screenNo and url have the form that openScreen in XX_CommonMethods takes, so an offer can be
     * passed there to be routed by number or opened as a page.
     */
    @SerializedName("screenNo")
    private String screenNo;
    @SerializedName("url")
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getDisplayImage() {
        return displayImage;
    }

    public String getIsShowBanner() {
        return isShowBanner;
    }

    public String getPoints() {
        return points;
    }

    public String getIsShareTask() {
        return isShareTask;
    }

    public String getShareTaskPoint() {
        return shareTaskPoint;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getBtnColor() {
        return btnColor;
    }

    public String getTagList() {
        return tagList;
    }

    public String getIsShowDetails() {
        return isShowDetails;
    }

    public String getScreenNo() {
        return screenNo;
    }

    public String getUrl() {
        return url;
    }
}
