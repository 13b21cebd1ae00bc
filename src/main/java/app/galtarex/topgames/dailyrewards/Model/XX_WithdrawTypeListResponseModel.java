/*
 * Decodes the reply that lists withdrawal options: status, message and token, a list of
 * XX_WithdrawList, a home note, a rate-us flag and a nested XX_Exit_Dialog object. Gson builds the
 * nested object and the list elements by the same SerializedName matching, descending into each
 * type.
 */
package app.galtarex.topgames.dailyrewards.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class XX_WithdrawTypeListResponseModel {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("userToken")
    private String userToken;
    @SerializedName("tigerInApp")
    private String tigerInApp;
    @SerializedName("withdrawList")
    private List<XX_WithdrawList> withdrawList;
    @SerializedName("homeNote")
    private String homeNote;
    /**
     * exitDialog is null when the reply has no exitDialog key, so check it before use.
     */
    @SerializedName("exitDialog")
    private XX_Exit_Dialog exitDialog;
    @SerializedName("isRateus")
    private String isRateus;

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

    public List<XX_WithdrawList> getWithdrawList() {
        return withdrawList;
    }

    public String getHomeNote() {
        return homeNote;
    }

    public XX_Exit_Dialog getExitDialog() {
        return exitDialog;
    }

    public String getIsRateus() {
        return isRateus;
    }
}
