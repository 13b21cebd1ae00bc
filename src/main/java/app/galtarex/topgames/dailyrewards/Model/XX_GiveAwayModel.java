/*
 * Describes the giveaway and payout screen: giveaway codes, social media icons, UPI payment
 * details, minimum amounts and charges, and the common status, message and token fields. The lists
 * hold XX_Home_Data_Item and XX_IconListItem entries parsed by Gson, and the scalars are Strings.
 * Pairs such as btnName and btn_name, or screenNo and screen_no, are distinct fields, each filled
 * only from its own key, so a caller must read the one the response sends. Unlike most models
 * here, it is not Serializable.
 */
package app.galtarex.topgames.dailyrewards.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class XX_GiveAwayModel {

	@Expose
	private String btnName;

	/**
	 * Separate from btnName above; setting one never changes the other, and either may be null
	 * while the other is set.
	 */
	@Expose
	private String btn_name;

	@Expose
	private String couponPoints;

	@Expose
	private String earningPoint;

	@Expose
	private String extraCharge;

	private List<XX_Home_Data_Item> giveawayCodeList;

	@Expose
	private String helpVideoUrl;

	@Expose
	private String homeNote;

	@Expose
	private String message;

	/**
	 * Both minimum values are kept as text, so comparing them with paymentAmount or extraCharge
	 * requires parsing all of them first.
	 */
	@Expose
	private String minPayAmount;

	@Expose
	private String minPayAmountForCharges;

	@Expose
	private String note;

	@Expose
	private String paymentAmount;

	@Expose
	private String recipientName;

	@Expose
	private String screenNo;

	/**
	 * Distinct from screenNo; a response carrying only "screenNo" leaves this one null.
	 */
	@Expose
	private String screen_no;

	/**
	 * Entries are XX_IconListItem objects built by Gson from a JSON array under "socialMedia"; the
	 * field is null when the key is absent.
	 */
	@Expose
	private List<XX_IconListItem> socialMedia;

	@Expose
	private String status;

	@SerializedName("tigerInApp")
	private String tigerInApp;

	@Expose
	private String upiId;

	@Expose
	private String upiImage;

	@Expose
	private String userToken;



	public String getBtnName() {
		return btnName;
	}

	public String getBtn_name() {
		return btn_name;
	}

	public String getCouponPoints() {
		return couponPoints;
	}

	public String getEarningPoint() {
		return earningPoint;
	}

	public String getExtraCharge() {
		return extraCharge;
	}

	/**
	 * Returns the stored list itself, not a copy, so callers that modify it change this model.
	 */
	public List<XX_Home_Data_Item> getGiveawayCodeList() {
		return giveawayCodeList;
	}

	public String getHelpVideoUrl() {
		return helpVideoUrl;
	}

	public String getHomeNote() {
		return homeNote;
	}

	public String getMessage() {
		return message;
	}

	public String getMinPayAmount() {
		return minPayAmount;
	}

	public String getMinPayAmountForCharges() {
		return minPayAmountForCharges;
	}

	public String getNote() {
		return note;
	}

	public String getPaymentAmount() {
		return paymentAmount;
	}

	public String getRecipientName() {
		return recipientName;
	}

	public String getScreenNo() {
		return screenNo;
	}

	public String getScreen_no() {
		return screen_no;
	}

	/**
	 * Same as above: the returned list is the field itself and may be null.
	 */
	public List<XX_IconListItem> getSocialMedia() {
		return socialMedia;
	}

	public String getStatus() {
		return status;
	}

	public String getTigerInApp() {
		return tigerInApp;
	}

	public String getUpiId() {
		return upiId;
	}

	public String getUpiImage() {
		return upiImage;
	}

	public String getUserToken() {
		return userToken;
	}

	public void setBtnName(String btnName) {
		this.btnName = btnName;
	}

	public void setBtn_name(String btn_name) {
		this.btn_name = btn_name;
	}

	public void setCouponPoints(String couponPoints) {
		this.couponPoints = couponPoints;
	}

	public void setEarningPoint(String earningPoint) {
		this.earningPoint = earningPoint;
	}

	public void setExtraCharge(String extraCharge) {
		this.extraCharge = extraCharge;
	}

	public void setGiveawayCodeList(List<XX_Home_Data_Item> giveawayCodeList) {
		this.giveawayCodeList = giveawayCodeList;
	}

	public void setHelpVideoUrl(String helpVideoUrl) {
		this.helpVideoUrl = helpVideoUrl;
	}

	public void setHomeNote(String homeNote) {
		this.homeNote = homeNote;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setMinPayAmount(String minPayAmount) {
		this.minPayAmount = minPayAmount;
	}

	public void setMinPayAmountForCharges(String minPayAmountForCharges) {
		this.minPayAmountForCharges = minPayAmountForCharges;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setPaymentAmount(String paymentAmount) {
		this.paymentAmount = paymentAmount;
	}

	public void setRecipientName(String recipientName) {
		this.recipientName = recipientName;
	}

	public void setScreenNo(String screenNo) {
		this.screenNo = screenNo;
	}

	public void setScreen_no(String screen_no) {
		this.screen_no = screen_no;
	}

	public void setSocialMedia(List<XX_IconListItem> socialMedia) {
		this.socialMedia = socialMedia;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTigerInApp(String tigerInApp) {
		this.tigerInApp = tigerInApp;
	}

	public void setUpiId(String upiId) {
		this.upiId = upiId;
	}

	public void setUpiImage(String upiImage) {
		this.upiImage = upiImage;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}
}
