/*
 * Collects help data: the FAQ rows under the JSON key "data", a user query with its reply and
 * ticket id, an image, and the usual status, message and token fields. Every field names its JSON
 * key explicitly, so renaming a Java field leaves the format unchanged. Absent keys leave fields
 * null.
 */
package app.galtarex.topgames.dailyrewards.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class XX_FAQModel implements Serializable {

	/**
	 * The Java name FAQList differs from its key "data". The getter returns this same list, and it
	 * is null rather than empty when the key is absent.
	 */
	@SerializedName("data")
	private List<XX_FAQListItem> FAQList;

	@SerializedName("homeNote")
	private String homeNote;

	@SerializedName("image")
	private String image;

	@SerializedName("message")
	private String message;

	@SerializedName("query")
	private String query;

	@SerializedName("reply")
	private String reply;

	@SerializedName("status")
	private String status;

	/**
	 * Stored as text, so ticket ids are compared as strings, not numbers.
	 */
	@SerializedName("ticketId")
	private String ticketId;

	@SerializedName("tigerInApp")
	private String tigerInApp;

	@SerializedName("userToken")
	private String userToken;

	public List<XX_FAQListItem> getFAQList(){
		return FAQList;
	}

	public String getHomeNote(){
		return homeNote;
	}

	public String getImage(){
		return image;
	}

	public String getMessage(){
		return message;
	}

	public String getQuery(){
		return query;
	}

	public String getReply(){
		return reply;
	}

	public String getStatus(){
		return status;
	}

	public String getTicketId(){
		return ticketId;
	}

	public String getTigerInApp(){
		return tigerInApp;
	}

	public String getUserToken(){
		return userToken;
	}

	public void setFAQList(List<XX_FAQListItem> FAQList){
		this.FAQList = FAQList;
	}

	public void setHomeNote(String homeNote){
		this.homeNote = homeNote;
	}

	public void setImage(String image){
		this.image = image;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public void setQuery(String query){
		this.query = query;
	}

	public void setReply(String reply){
		this.reply = reply;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public void setTicketId(String ticketId){
		this.ticketId = ticketId;
	}

	public void setTigerInApp(String tigerInApp){
		this.tigerInApp = tigerInApp;
	}

	public void setUserToken(String userToken){
		this.userToken = userToken;
	}
}
