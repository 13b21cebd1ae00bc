/*
 * Carries one server reply: paging figures, two lists of XX_WalletListItem plus a single item, and
 * a set of text values. When Gson fills it through the implicit no-argument constructor, any field
 * absent from the JSON stays null. Each getter returns the stored reference itself. Because it
 * implements Serializable, Java serialization of the whole object works only if the lists and the
 * XX_WalletListItem objects it holds are serializable too.
 */
package app.galtarex.topgames.dailyrewards.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class XX_PointHistoryModel implements Serializable {



    /**
     * currentPage is a String while totalPage is a Long, so comparing them needs parsing first,
     * for example "2" against 5L.
     */
    @Expose
    private String currentPage;
    /**
     * The explicit null matches the default value. The field stays null when the key is absent, so
     * check it before iterating.
     */
    @Expose
    private List<XX_WalletListItem> data = null;
    @Expose
    private String earningPoint;
    @Expose
    private String homeNote;
    /**
     * This flag is kept as text rather than as a boolean, so any test on it is a string comparison
     * made by the caller.
     */
    @Expose
    private String isShowInterstitial;
    @Expose
    private String message;
    @Expose
    private XX_WalletListItem payment;
    @Expose
    private String shareText;
    @Expose
    private String status;

    @SerializedName("tigerInApp")
    private String tigerInApp;


    /**
     * This is a boxed Long, so it is null when the key is absent, and auto-unboxing it into a long
     * then throws NullPointerException. Under Gson's default naming, the JSON key matches the
     * field name exactly.
     */
    @Expose
    private Long totalIteam;
    @Expose
    private Long totalPage;
    @Expose
    private String upiImage;
    @Expose
    private String userToken;
    @Expose
    private List<XX_WalletListItem> walletList = null;
    @Expose
    private String withdrawnPoints;

    public String getCurrentPage() {
        return currentPage;
    }

    public List<XX_WalletListItem> getData() {
        return data;
    }

    public String getEarningPoint() {
        return earningPoint;
    }

    public String getHomeNote() {
        return homeNote;
    }

    public String getIsShowInterstitial() {
        return isShowInterstitial;
    }

    public String getMessage() {
        return message;
    }

    public XX_WalletListItem getPayment() {
        return payment;
    }

    public String getShareText() {
        return shareText;
    }

    public String getStatus() {
        return status;
    }

    public String getTigerInApp() {
        return tigerInApp;
    }

    public Long getTotalIteam() {
        return totalIteam;
    }

    public Long getTotalPage() {
        return totalPage;
    }

    public String getUpiImage() {
        return upiImage;
    }

    public String getUserToken() {
        return userToken;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object.
     */
    public List<XX_WalletListItem> getWalletList() {
        return walletList;
    }

    public String getWithdrawnPoints() {
        return withdrawnPoints;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setData(List<XX_WalletListItem> data) {
        this.data = data;
    }

    public void setEarningPoint(String earningPoint) {
        this.earningPoint = earningPoint;
    }

    public void setHomeNote(String homeNote) {
        this.homeNote = homeNote;
    }

    public void setIsShowInterstitial(String isShowInterstitial) {
        this.isShowInterstitial = isShowInterstitial;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPayment(XX_WalletListItem payment) {
        this.payment = payment;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTigerInApp(String tigerInApp) {
        this.tigerInApp = tigerInApp;
    }

    public void setTotalIteam(Long totalIteam) {
        this.totalIteam = totalIteam;
    }

    public void setTotalPage(Long totalPage) {
        this.totalPage = totalPage;
    }

    public void setUpiImage(String upiImage) {
        this.upiImage = upiImage;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setWalletList(List<XX_WalletListItem> walletList) {
        this.walletList = walletList;
    }

    public void setWithdrawnPoints(String withdrawnPoints) {
        this.withdrawnPoints = withdrawnPoints;
    }
}
