/*
 * Holds the JSON of one exit dialog, mapped by Gson from the key in each SerializedName. Every
 * field is a String with only a getter, so values come only from parsing, and a missing key leaves
 * null. url and urlAndroid are separate keys, and screenNo is text, not a number.
 */
package app.galtarex.topgames.dailyrewards.Model;

import com.google.gson.annotations.SerializedName;

public class XX_Exit_Dialog {

    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("image")
    private String image;
    @SerializedName("btnName")
    private String btnName;
    @SerializedName("btnColor")
    private String btnColor;
    @SerializedName("url")
    private String url;
    @SerializedName("urlAndroid")
    private String urlAndroid;
    @SerializedName("screenNo")
    private String screenNo;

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

    public String getBtnColor() {
        return btnColor;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlAndroid() {
        return urlAndroid;
    }

    public String getScreenNo() {
        return screenNo;
    }
}
