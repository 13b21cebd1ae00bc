/*
 * Represents one wallet history entry decoded by Gson, with each field bound to the JSON key in
 * its SerializedName. Because it is Serializable, an entry can travel in an Intent extra to
 * another screen. All values, dates and the delivery flag included, are kept as Strings.
 */
package app.galtarex.topgames.dailyrewards.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class XX_WalletListItem implements Serializable {

    @SerializedName("icon")
    private String icon;
    @SerializedName("title")
    private String title;
    /**
     * Keys such as couponeCode, withdraw_type and isDeliverd are spelled as the JSON has them.
     * Renaming the Java field is harmless, but changing the SerializedName text stops Gson from
     * filling that field.
     */
    @SerializedName("couponeCode")
    private String couponeCode;
    @SerializedName("txnID")
    private String txnID;
    @SerializedName("mobileNo")
    private String mobileNo;
    @SerializedName("withdraw_type")
    private String withdraw_type;
    @SerializedName("raisedTicketId")
    private String raisedTicketId;
    @SerializedName("entryDate")
    private String entryDate;
    @SerializedName("deliveryDate")
    private String deliveryDate;
    @SerializedName("points")
    private String points;
    @SerializedName("isDeliverd")
    private String isDeliverd;
    @SerializedName("comment")
    private String comment;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getCouponeCode() {
        return couponeCode;
    }

    public String getTxnID() {
        return txnID;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getWithdraw_type() {
        return withdraw_type;
    }

    public String getRaisedTicketId() {
        return raisedTicketId;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getPoints() {
        return points;
    }

    public String getIsDeliverd() {
        return isDeliverd;
    }

    public String getComment() {
        return comment;
    }
}
