/*
 * Maps one icon list entry from JSON through Gson into four String fields. isBlink is text, not a
 * boolean, so callers compare its value.
 */
package app.galtarex.topgames.dailyrewards.Model;

import com.google.gson.annotations.SerializedName;

public class XX_IconListItem {

    @SerializedName("icon")
    private String icon;
    @SerializedName("title")
    private String title;
    @SerializedName("isBlink")
    private String isBlink;
    @SerializedName("url")
    private String url;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getIsBlink() {
        return isBlink;
    }

    public String getUrl() {
        return url;
    }
}
