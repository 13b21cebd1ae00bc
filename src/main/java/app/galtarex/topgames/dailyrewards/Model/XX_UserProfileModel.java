/*
 * Holds a decoded user profile reply from the server. Gson maps JSON into the fields, and the
 * getters and setters expose each one unchanged. It implements Serializable, so Java serialization
 * also writes the nested userDetails object, which must itself be serializable or writing fails.
 */
package app.galtarex.topgames.dailyrewards.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class XX_UserProfileModel implements Serializable {
    @SerializedName("tigerInApp")
    private String tigerInApp;

    @Expose
    private String status;
    @Expose
    private String isOTPManintance;
    @Expose
    private String userToken;
    @Expose
    private String message;
    @Expose
    private String homeNote;
    /**
     * Stays null when the JSON has no userDetails key, since Gson leaves absent fields unset.
     */
    @Expose
    private XX_Users_Details userDetails;

    public String getHomeNote() { return homeNote; }

    public String getIsOTPManintance() { return isOTPManintance; }

    public String getMessage() { return message; }

    public String getStatus() { return status; }

    public String getTigerInApp() { return tigerInApp; }

    public XX_Users_Details getUserDetails() { return userDetails; }

    public String getUserToken() { return userToken; }

    public void setHomeNote(String homeNote) { this.homeNote = homeNote; }

    public void setIsOTPManintance(String isOTPManintance) { this.isOTPManintance = isOTPManintance; }

    public void setMessage(String message) { this.message = message; }

    public void setStatus(String status) { this.status = status; }

    public void setTigerInApp(String tigerInApp) { this.tigerInApp = tigerInApp; }

    public void setUserDetails(XX_Users_Details userDetails) { this.userDetails = userDetails; }

    public void setUserToken(String userToken) { this.userToken = userToken; }

}
