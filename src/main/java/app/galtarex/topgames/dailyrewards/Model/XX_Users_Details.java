/*
 * Holds a user's account data, decoded by Gson from the JSON keys named in each SerializedName. It
 * implements Serializable, so an instance can be put into an Intent extra or a Bundle; every field
 * is a String, which is itself serializable.
 */
package app.galtarex.topgames.dailyrewards.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class XX_Users_Details implements Serializable {

    @SerializedName("userId")
    private String userId;
    @SerializedName("userToken")
    private String userToken;
    /**
     * earningPoint is text; parse it before any arithmetic, e.g. through getAmountFromPoints in
     * XX_CommonMethods.
     */
    @SerializedName("earningPoint")
    private String earningPoint;
    @SerializedName("emailId")
    private String emailId;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("profileImage")
    private String profileImage;

    public String getUserId() {
        return userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getEarningPoint() {
        return earningPoint;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getProfileImage() {
        return profileImage;
    }
}
