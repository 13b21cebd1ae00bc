/*
 * Carries the day-by-day bonus list together with the home note, whether today is claimed and the
 * last claimed day. Each value is mapped by an explicit JSON key, and the object is nested inside
 * XX_Daily_Bonus_Data_Model.
 */
package app.galtarex.topgames.dailyrewards.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class XX_Daily_Bonus implements Serializable{

	@SerializedName("data")
	private List<XX_Daily_Bonus_Item> data;

	@SerializedName("homeNote")
	private String homeNote;

	/**
	 * This flag is separate from the top-level isTodayClaimed of XX_Daily_Bonus_Data_Model. Each
	 * is filled only from its own JSON object, so the two can disagree.
	 */
	@SerializedName("isTodayClaimed")
	private String isTodayClaimed;

	@SerializedName("lastClaimedDay")
	private String lastClaimedDay;

	public List<XX_Daily_Bonus_Item> getData(){
		return data;
	}

	public String getHomeNote(){
		return homeNote;
	}

	public String getIsTodayClaimed(){
		return isTodayClaimed;
	}

	public String getLastClaimedDay(){
		return lastClaimedDay;
	}

	public void setData(List<XX_Daily_Bonus_Item> data){
		this.data = data;
	}

	public void setHomeNote(String homeNote){
		this.homeNote = homeNote;
	}

	public void setIsTodayClaimed(String isTodayClaimed){
		this.isTodayClaimed = isTodayClaimed;
	}

	public void setLastClaimedDay(String lastClaimedDay){
		this.lastClaimedDay = lastClaimedDay;
	}
}
