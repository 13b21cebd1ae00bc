/*
 * Maps one home dialog from JSON through Gson. Each of its eleven String fields has only a getter,
 * so values come only from parsing, and a missing key leaves null. isForce and isShowEverytime
 * arrive as text rather than booleans, so callers compare strings. url and actionUrl are distinct
 * keys, and packagename is lower case to match its JSON key.
 */
package app.galtarex.topgames.dailyrewards.Model;

import com.google.gson.annotations.SerializedName;

public class XX_Home_Dialog {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("image")
    private String image;
    @SerializedName("btnName")
    private String btnName;
    @SerializedName("isForce")
    private String isForce;
    @SerializedName("isShowEverytime")
    private String isShowEverytime;
    @SerializedName("packagename")
    private String packagename;
    @SerializedName("screenNo")
    private String screenNo;
    @SerializedName("url")
    private String url;
    @SerializedName("actionUrl")
    private String actionUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getBtnName() {
        return btnName;
    }

    public String getIsForce() {
        return isForce;
    }

    public String getIsShowEverytime() {
        return isShowEverytime;
    }

    public String getPackagename() {
        return packagename;
    }

    public String getScreenNo() {
        return screenNo;
    }

    public String getUrl() {
        return url;
    }

    public String getActionUrl() {
        return actionUrl;
    }
}
