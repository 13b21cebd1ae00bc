/*
 * Decodes the withdrawal-type reply: status, message, token, the XX_WithdrawType entries and the
 * home slider items. Gson fills each from the key named in its SerializedName.
 */
package app.galtarex.topgames.dailyrewards.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class XX_WithdrawTypeResponseModel {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("userToken")
    private String userToken;
    @SerializedName("tigerInApp")
    private String tigerInApp;
    /**
     * The JSON key is "type" but it holds an array, so getType returns a List, not a single value.
     */
    @SerializedName("type")
    private List<XX_WithdrawType> type;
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

    public String getTigerInApp() {
        return tigerInApp;
    }

    public List<XX_WithdrawType> getType() {
        return type;
    }

    public List<XX_Home_Slider_Item> getHomeSlider() {
        return homeSlider;
    }
}
