/*
 * Holds the fields of a login reply. When Gson fills it, a key that is missing from the JSON
 * leaves its field null. A Gson built to need @Expose still reads all four fields, because each
 * one has it.
 */
package app.galtarex.topgames.dailyrewards.Model;

import com.google.gson.annotations.Expose;

public class XX_Login_Response_Model {

    @Expose
    private String message;
    @Expose
    private  String status;
    @Expose
    private  XX_Users_Details userDetails;
    @Expose
    private String userToken;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public XX_Users_Details getUserDetails() {
        return userDetails;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserDetails(XX_Users_Details userDetails) {
        this.userDetails = userDetails;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
