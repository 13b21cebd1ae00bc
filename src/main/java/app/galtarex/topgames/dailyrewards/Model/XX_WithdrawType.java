/*
 * Holds one withdrawal type read by Gson from JSON: its type key, title, an isActive flag and a
 * background value. All are Strings, and absent keys are left null.
 */
package app.galtarex.topgames.dailyrewards.Model;

import com.google.gson.annotations.SerializedName;

public class XX_WithdrawType {

    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;
    @SerializedName("isActive")
    private String isActive;
    @SerializedName("background")
    private String background;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getBackground() {
        return background;
    }
}
