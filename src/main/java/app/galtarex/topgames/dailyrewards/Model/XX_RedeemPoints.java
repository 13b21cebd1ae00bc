/*
 * Holds the reply Gson builds from a redeem request's JSON, with each key bound to a field by its
 * SerializedName. Every value, points and amounts included, stays a String, and a key missing from
 * the JSON leaves its field null.
 */
package app.galtarex.topgames.dailyrewards.Model;

import com.google.gson.annotations.SerializedName;

public class XX_RedeemPoints {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("earningPoint")
    private String earningPoint;
    @SerializedName("nextWithdrawAmount")
    private String nextWithdrawAmount;
    @SerializedName("txnStatus")
    private String txnStatus;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getEarningPoint() {
        return earningPoint;
    }

    public String getNextWithdrawAmount() {
        return nextWithdrawAmount;
    }

    public String getTxnStatus() {
        return txnStatus;
    }
}
