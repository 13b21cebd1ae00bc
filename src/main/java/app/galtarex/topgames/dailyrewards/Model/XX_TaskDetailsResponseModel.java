/*
 * Holds one decoded server reply for task details. Gson fills the private fields from JSON,
 * callers read them through the getters, and the setters let code build or change a reply by hand.
 * Only taskDetails is a nested object; every other value, flags included, stays a raw string that
 * callers must compare or parse themselves.
 */
package app.galtarex.topgames.dailyrewards.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class XX_TaskDetailsResponseModel {
    @SerializedName("tigerInApp")
    private String tigerInApp;

    @Expose
    private XX_TaskDetails taskDetails;
    @Expose
    private String status;
    @Expose
    private String homeNote;
    @Expose
    private String isShowInterstitial;
    @Expose
    private String message;
    @Expose
    private String userToken;

    public String getHomeNote() { return homeNote; }

    public String getIsShowInterstitial() { return isShowInterstitial; }

    public String getMessage() { return message; }

    public String getStatus() { return status; }

    public XX_TaskDetails getTaskDetails() { return taskDetails; }

    public String getTigerInApp() { return tigerInApp; }

    public String getUserToken() { return userToken; }

    public void setHomeNote(String homeNote) { this.homeNote = homeNote; }

    public void setIsShowInterstitial(String isShowInterstitial) { this.isShowInterstitial = isShowInterstitial; }

    public void setMessage(String message) { this.message = message; }

    public void setStatus(String status) { this.status = status; }

    public void setTaskDetails(XX_TaskDetails taskDetails) { this.taskDetails = taskDetails; }

    public void setTigerInApp(String tigerInApp) { this.tigerInApp = tigerInApp; }

    public void setUserToken(String userToken) { this.userToken = userToken; }
}
