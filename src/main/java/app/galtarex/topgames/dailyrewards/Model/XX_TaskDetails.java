/*
 * Carries one task's details as Gson reads them from JSON, matched key by key through
 * SerializedName. There are no setters, so only Gson's reflection fills the fields. Values such as
 * points and the share flag arrive as Strings that the reader must parse.
 */
package app.galtarex.topgames.dailyrewards.Model;

import com.google.gson.annotations.SerializedName;

public class XX_TaskDetails {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("icon")
    private String icon;
    @SerializedName("points")
    private String points;
    /**
     * screenNo and url are Strings of the same form that XX_CommonMethods.openScreen takes for its
     * screenNo and url parameters.
     */
    @SerializedName("screenNo")
    private String screenNo;
    @SerializedName("url")
    private String url;
    @SerializedName("btnName")
    private String btnName;
    @SerializedName("isShareTask")
    private String isShareTask;
    @SerializedName("shareTaskPoint")
    private String shareTaskPoint;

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

    public String getPoints() {
        return points;
    }

    public String getScreenNo() {
        return screenNo;
    }

    public String getUrl() {
        return url;
    }

    public String getBtnName() {
        return btnName;
    }

    public String getIsShareTask() {
        return isShareTask;
    }

    public String getShareTaskPoint() {
        return shareTaskPoint;
    }
}
