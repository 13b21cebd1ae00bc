/*
 * Holds a task balance entry as Gson decodes it: an isTaskBalanceDialog flag, id, title,
 * description, points, icon and endDate, each one a String. endDate is unparsed text, and points
 * must be converted before any arithmetic; a missing key leaves its field null.
 */
package app.galtarex.topgames.dailyrewards.Model;

import com.google.gson.annotations.SerializedName;

public class XX_taskBalance {

    @SerializedName("isTaskBalanceDialog")
    private String isTaskBalanceDialog;
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("points")
    private String points;
    @SerializedName("icon")
    private String icon;
    @SerializedName("endDate")
    private String endDate;

    public String getIsTaskBalanceDialog() {
        return isTaskBalanceDialog;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPoints() {
        return points;
    }

    public String getIcon() {
        return icon;
    }

    public String getEndDate() {
        return endDate;
    }
}
