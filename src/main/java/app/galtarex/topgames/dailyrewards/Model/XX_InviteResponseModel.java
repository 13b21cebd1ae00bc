/*
 * Maps the decrypted invite reply from JSON through Gson. Beside status, message, userToken,
 * earningPoint and tigerInApp, it carries the referral count, income, code and link, the share
 * image and messages, and a howToWork list. Every field except howToWork is a String, and a
 * missing key leaves its field null, not empty. type is the only field with a setter, so a caller
 * can replace or fill it after parsing.
 */
package app.galtarex.topgames.dailyrewards.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class XX_InviteResponseModel {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("userToken")
    private String userToken;
    @SerializedName("earningPoint")
    private String earningPoint;
    @SerializedName("tigerInApp")
    private String tigerInApp;
    @SerializedName("homeNote")
    private String homeNote;
    @SerializedName("totalreferCount")
    private String totalreferCount;
    @SerializedName("totalReferralIncome")
    private String totalReferralIncome;
    @SerializedName("referralCode")
    private String referralCode;
    /**
     * A missing howToWork key leaves the list null, so a caller that iterates it needs a null
     * check.
     */
    @SerializedName("howToWork")
    private List<XX_HowToWork> howToWork;
    @SerializedName("shareImage")
    private String shareImage;
    @SerializedName("shareMessage")
    private String shareMessage;
    @SerializedName("shareMessageWhatsApp")
    private String shareMessageWhatsApp;
    @SerializedName("referralLink")
    private String referralLink;
    @SerializedName("type")
    private String type;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getEarningPoint() {
        return earningPoint;
    }

    public String getTigerInApp() {
        return tigerInApp;
    }

    public String getHomeNote() {
        return homeNote;
    }

    public String getTotalreferCount() {
        return totalreferCount;
    }

    public String getTotalReferralIncome() {
        return totalReferralIncome;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public List<XX_HowToWork> getHowToWork() {
        return howToWork;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareMessage() {
        return shareMessage;
    }

    public String getShareMessageWhatsApp() {
        return shareMessageWhatsApp;
    }

    public String getReferralLink() {
        return referralLink;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
