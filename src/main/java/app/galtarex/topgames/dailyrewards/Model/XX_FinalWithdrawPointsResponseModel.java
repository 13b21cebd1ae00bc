/*
 * Holds the result of a final withdrawal request: transaction id and status, entry and delivery
 * dates, remaining earning points, the next withdrawal amount, and flags such as mobile
 * verification and rate-us. Every value, numeric ones included, is a String, so callers must parse
 * amounts themselves and handle null or non-numeric text. The class implements Serializable and
 * holds only Strings, so Java serialization can write it whole.
 */
package app.galtarex.topgames.dailyrewards.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class XX_FinalWithdrawPointsResponseModel implements Serializable{

	@Expose
	private String deliveryDate;

	@Expose
	private String earningPoint;

	@Expose
	private String entryDate;

	@Expose
	private String isMobileVerified;

	@Expose
	private String isRateus;

	@Expose
	private String message;

	/**
	 * An amount kept as text; nothing here checks that it parses as a number.
	 */
	@Expose
	private String nextWithdrawAmount;

	@Expose
	private String paymentPartner;

	@Expose
	private String shareText;

	@Expose
	private String status;

	@SerializedName("tigerInApp")
	private String tigerInApp;

	/**
	 * Gson matches the field name exactly, so the JSON must send "txnID" with this capitalisation.
	 * A key spelled "txnId" would leave the field null.
	 */
	@Expose
	private String txnID;

	@Expose
	private String txnStatus;

	@Expose
	private String userToken;

	public String getDeliveryDate(){
		return deliveryDate;
	}

	public String getEarningPoint(){
		return earningPoint;
	}

	public String getEntryDate(){
		return entryDate;
	}

	public String getIsMobileVerified(){
		return isMobileVerified;
	}

	public String getIsRateus(){
		return isRateus;
	}

	public String getMessage(){
		return message;
	}

	public String getNextWithdrawAmount(){
		return nextWithdrawAmount;
	}

	public String getPaymentPartner(){
		return paymentPartner;
	}

	public String getShareText(){
		return shareText;
	}

	public String getStatus(){
		return status;
	}

	public String getTigerInApp(){
		return tigerInApp;
	}

	public String getTxnID(){
		return txnID;
	}

	public String getTxnStatus(){
		return txnStatus;
	}

	public String getUserToken(){
		return userToken;
	}

	public void setDeliveryDate(String deliveryDate){
		this.deliveryDate = deliveryDate;
	}

	public void setEarningPoint(String earningPoint){
		this.earningPoint = earningPoint;
	}

	public void setEntryDate(String entryDate){
		this.entryDate = entryDate;
	}

	public void setIsMobileVerified(String isMobileVerified){
		this.isMobileVerified = isMobileVerified;
	}

	public void setIsRateus(String isRateus){
		this.isRateus = isRateus;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public void setNextWithdrawAmount(String nextWithdrawAmount){
		this.nextWithdrawAmount = nextWithdrawAmount;
	}

	public void setPaymentPartner(String paymentPartner){
		this.paymentPartner = paymentPartner;
	}

	public void setShareText(String shareText){
		this.shareText = shareText;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public void setTigerInApp(String tigerInApp){
		this.tigerInApp = tigerInApp;
	}

	public void setTxnID(String txnID){
		this.txnID = txnID;
	}

	public void setTxnStatus(String txnStatus){
		this.txnStatus = txnStatus;
	}

	public void setUserToken(String userToken){
		this.userToken = userToken;
	}
}
