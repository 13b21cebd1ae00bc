/*
 * Maps one home slider entry from JSON through Gson. Its five keys, screenNo, title, url, id and
 * image, match the same-named keys of XX_Home_Data_Item, and all are kept as strings.
 */
package app.galtarex.topgames.dailyrewards.Model;

import com.google.gson.annotations.SerializedName;

public class XX_Home_Slider_Item {

    @SerializedName("screenNo")
    private String screenNo;
    @SerializedName("title")
    private String title;
    @SerializedName("url")
    private String url;
    @SerializedName("id")
    private String id;
    @SerializedName("image")
    private String image;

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

    public String getImage() {
        return image;
    }
}
