/*
 * Holds the parsed reply for the daily milestone screen. Gson fills the fields from a JSON object,
 * and callers read them through the getters; the milestone entries come as a list of
 * XX_DailyMilestoneDataItem. Every scalar, including dates, points and yes/no flags, is kept as a
 * String, so any arithmetic or flag test is left to the caller on the raw text. Keys missing from
 * the JSON leave their fields null.
 */
package app.galtarex.topgames.dailyrewards.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class XX_DailyMilestoneResponseModel{

	@Expose
	private String btnColor;

	@Expose
	private String btnName;

	@SerializedName("data")
	private List<XX_DailyMilestoneDataItem> data;

	@Expose
	private String earningPoint;

	@Expose
	private String endDate;

	@Expose
	private String homeNote;

	/**
	 * The flag is text rather than a boolean, so a test on it compares strings.
	 */
	@Expose
	private String isClaimedDailyReward;

	@Expose
	private String isShowInterstitial;

	@Expose
	private String message;

	@Expose
	private String note;

	@Expose
	private String status;

	@SerializedName("tigerInApp")
	private String tigerInApp;

	@Expose
	private String todayDate;

	@Expose
	private String totalPoints;

	@Expose
	private String userToken;

	public String getBtnColor(){
		return btnColor;
	}

	public String getBtnName(){
		return btnName;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it show up in this object.
	 */
	public List<XX_DailyMilestoneDataItem> getData(){
		return data;
	}

	public String getEarningPoint(){
		return earningPoint;
	}

	public String getEndDate(){
		return endDate;
	}

	public String getHomeNote(){
		return homeNote;
	}

	public String getIsClaimedDailyReward(){
		return isClaimedDailyReward;
	}

	public String getIsShowInterstitial(){
		return isShowInterstitial;
	}

	public String getMessage(){
		return message;
	}

	public String getNote(){
		return note;
	}

	public String getStatus(){
		return status;
	}

	public String getTigerInApp(){
		return tigerInApp;
	}

	public String getTodayDate(){
		return todayDate;
	}

	public String getTotalPoints(){
		return totalPoints;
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

	public void setData(List<XX_DailyMilestoneDataItem> data){
		this.data = data;
	}

	public void setEarningPoint(String earningPoint){
		this.earningPoint = earningPoint;
	}

	public void setEndDate(String endDate){
		this.endDate = endDate;
	}

	public void setHomeNote(String homeNote){
		this.homeNote = homeNote;
	}

	public void setIsClaimedDailyReward(String isClaimedDailyReward){
		this.isClaimedDailyReward = isClaimedDailyReward;
	}

	public void setIsShowInterstitial(String isShowInterstitial){
		this.isShowInterstitial = isShowInterstitial;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public void setNote(String note){
		this.note = note;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public void setTigerInApp(String tigerInApp){
		this.tigerInApp = tigerInApp;
	}

	public void setTodayDate(String todayDate){
		this.todayDate = todayDate;
	}

	public void setTotalPoints(String totalPoints){
		this.totalPoints = totalPoints;
	}

	public void setUserToken(String userToken){
		this.userToken = userToken;
	}
}
