/*
 * Maps one home screen entry from JSON through Gson, using the keys in its SerializedName
 * annotations. All sixteen fields are Strings with getters and no setters. An entry is therefore
 * filled only by parsing, and a key absent from the reply leaves its field null. Numbers such as
 * points and delay, and flags such as isNewLable, stay text, so callers parse or compare them. The
 * keys lable and isNewLable are spelled as the JSON has them.
 */
package app.galtarex.topgames.dailyrewards.Model;

import com.google.gson.annotations.SerializedName;

public class XX_Home_Data_Item {

    @SerializedName("screenNo")
    private String screenNo;
    @SerializedName("title")
    private String title;
    @SerializedName("url")
    private String url;
    @SerializedName("id")
    private String id;
    @SerializedName("taskId")
    private String taskId;
    @SerializedName("image")
    private String image;
    @SerializedName("icon")
    private String icon;
    @SerializedName("jsonImage")
    private String jsonImage;
    @SerializedName("points")
    private String points;
    @SerializedName("description")
    private String description;
    @SerializedName("btnName")
    private String btnName;
    @SerializedName("couponCode")
    private String couponCode;
    @SerializedName("delay")
    private String delay;
    @SerializedName("lable")
    private String lable;
    @SerializedName("isNewLable")
    private String isNewLable;
    /**
     * tagList is a single String, not a list; any splitting is left to callers.
     */
    @SerializedName("tagList")
    private String tagList;

    public String getScreenNo() {
        return screenNo;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getImage() {
        return image;
    }

    public String getIcon() {
        return icon;
    }

    public String getJsonImage() {
        return jsonImage;
    }

    public String getPoints() {
        return points;
    }

    public String getDescription() {
        return description;
    }

    public String getBtnName() {
        return btnName;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getDelay() {
        return delay;
    }

    public String getLable() {
        return lable;
    }

    public String getIsNewLable() {
        return isNewLable;
    }

    public String getTagList() {
        return tagList;
    }
}
