/*
 * Models the reply for a daily bonus task. It holds button text and colour, task details, claim
 * flags, and a nested XX_Daily_Bonus with the per-day list. Gson fills each field from the JSON
 * key of the same name, except tigerInApp, which names its key explicitly; absent keys leave null.
 * Both this class and XX_Daily_Bonus implement Serializable, so the parsed object can be written
 * by Java serialization as one piece, provided the nested list items also serialize.
 */
package app.galtarex.topgames.dailyrewards.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class XX_Daily_Bonus_Data_Model implements Serializable {

    @Expose
    private String btnColor;

    @Expose
    private String btnName;

    /**
     * Parsed from the JSON object under the dailyBonus key, and null when that key is missing. A
     * caller reaching its list therefore needs a null check at both levels.
     */
    @Expose
    private XX_Daily_Bonus dailyBonus;

    @Expose
    private String description;

    @Expose
    private String earningPoint;

    @Expose
    private String id;

    @Expose
    private String image;

    @Expose
    private String isShowInterstitial;

    /**
     * isTodayClaimed and lastClaimedDay also exist inside dailyBonus. The copies are independent
     * fields with independent setters, and nothing in this class keeps them in step.
     */
    @Expose
    private String isTodayClaimed;

    @Expose
    private String isTodayTaskCompleted;

    @Expose
    private String lastClaimedDay;

    @Expose
    private String message;

    /**
     * Kept as text, so any comparison against a screen number is a string comparison.
     */
    @Expose
    private String screenNo;

    @Expose
    private String status;

    @Expose
    private String taskButton;

    @Expose
    private String taskId;

    @Expose
    private String taskNote;

    @SerializedName("tigerInApp")
    private String tigerInApp;

    @Expose
    private String title;

    @Expose
    private String url;

    @Expose
    private String userToken;

    public String getBtnColor(){
        return btnColor;
    }

    public String getBtnName(){
        return btnName;
    }

    /**
     * Returns the nested object itself, so edits through it change this model.
     */
    public XX_Daily_Bonus getDailyBonus(){
        return dailyBonus;
    }

    public String getDescription(){
        return description;
    }

    public String getEarningPoint(){
        return earningPoint;
    }

    public String getId(){
        return id;
    }

    public String getImage(){
        return image;
    }

    public String getIsShowInterstitial(){
        return isShowInterstitial;
    }

    public String getIsTodayClaimed(){
        return isTodayClaimed;
    }

    public String getIsTodayTaskCompleted(){
        return isTodayTaskCompleted;
    }

    public String getLastClaimedDay(){
        return lastClaimedDay;
    }

    public String getMessage(){
        return message;
    }

    public String getScreenNo(){
        return screenNo;
    }

    public String getStatus(){
        return status;
    }

    public String getTaskButton(){
        return taskButton;
    }

    public String getTaskId(){
        return taskId;
    }

    public String getTaskNote(){
        return taskNote;
    }

    public String getTigerInApp(){
        return tigerInApp;
    }

    public String getTitle(){
        return title;
    }

    public String getUrl(){
        return url;
    }

    public String getUserToken(){
        return userToken;
    }

    public void setBtnColor(String btnColor){
        this.btnColor = btnColor;
    }

    public void setBtnName(String btnName){
        this.btnName = btnName;
    }

    public void setDailyBonus(XX_Daily_Bonus dailyBonus){
        this.dailyBonus = dailyBonus;
    }

    public void setDescription(String description){
        this.description = description;
    }

    public void setEarningPoint(String earningPoint){
        this.earningPoint = earningPoint;
    }

    public void setId(String id){
        this.id = id;
    }

    public void setImage(String image){
        this.image = image;
    }

    public void setIsShowInterstitial(String isShowInterstitial){
        this.isShowInterstitial = isShowInterstitial;
    }

    public void setIsTodayClaimed(String isTodayClaimed){
        this.isTodayClaimed = isTodayClaimed;
    }

    public void setIsTodayTaskCompleted(String isTodayTaskCompleted){
        this.isTodayTaskCompleted = isTodayTaskCompleted;
    }

    public void setLastClaimedDay(String lastClaimedDay){
        this.lastClaimedDay = lastClaimedDay;
    }

    public void setMessage(String message){
        this.message = message;
    }

    public void setScreenNo(String screenNo){
        this.screenNo = screenNo;
    }

    public void setStatus(String status){
        this.status = status;
    }

    public void setTaskButton(String taskButton){
        this.taskButton = taskButton;
    }

    public void setTaskId(String taskId){
        this.taskId = taskId;
    }

    public void setTaskNote(String taskNote){
        this.taskNote = taskNote;
    }

    public void setTigerInApp(String tigerInApp){
        this.tigerInApp = tigerInApp;
    }

    public void setTitle(String title){
        this.title = title;
    }

    public void setUrl(String url){
        this.url = url;
    }

    public void setUserToken(String userToken){
        this.userToken = userToken;
    }
}
