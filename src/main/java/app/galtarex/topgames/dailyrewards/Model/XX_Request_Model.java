/*
 * Collects request values as plain strings, each set on its own through a setter. No method links
 * fields to each other or checks them. It carries no Gson annotations, so a default Gson would
 * write every non-null field with its field name as the key and leave out any field that was never
 * set. Numbers and flags such as earningPoint, withdrawAmount and isActive are text, so their
 * format is whatever the caller puts in.
 */
package app.galtarex.topgames.dailyrewards.Model;

public class XX_Request_Model {
    /**
     * Twenty-three fields share one declaration, and each starts null. With reflection-based
     * default naming, renaming a field such as deviseId also renames its key in the output.
     */
    private String appVersion, token, deviseId, deviceName, deviceVersion, deviceType, adId, captchaToken, loginType, userId, firstName, lastName, emailId, countryCode, mobileNumber, countryISOCode, countryName, isEmailVerified, isMobileVerified, referralCode, isActive, profileImage, earningPoint;
    /**
     * referralLinkDate is a String, so its date format comes from the caller and nothing here
     * checks it.
     */
    private String referralUserId, withdrawAmount, referralLink, referralLinkDate;

    public String getAdId() {
        return adId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getCaptchaToken() {
        return captchaToken;
    }


    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryISOCode() {
        return countryISOCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    /**
     * The getter and setter keep the spelling deviseId, so bean-style tools see the property under
     * that name too.
     */
    public String getDeviseId() {
        return deviseId;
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

    public String getIsActive() {
        return isActive;
    }

    public String getIsEmailVerified() {
        return isEmailVerified;
    }

    public String getIsMobileVerified() {
        return isMobileVerified;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getReferralLink() {
        return referralLink;
    }

    public String getReferralLinkDate() {
        return referralLinkDate;
    }

    public String getReferralUserId() {
        return referralUserId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * The amount is held as text, for example "50" rather than 50, so no rounding or range check
     * happens here.
     */
    public String getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * Stores the token unchanged, and nothing here requires it to be set before the object is
     * used.
     */
    public void setCaptchaToken(String captchaToken) {
        this.captchaToken = captchaToken;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryISOCode(String countryISOCode) {
        this.countryISOCode = countryISOCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setDeviseId(String deviseId) {
        this.deviseId = deviseId;
    }

    public void setEarningPoint(String earningPoint) {
        this.earningPoint = earningPoint;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * The flag is stored as text, so "1", "true" or "yes" are all kept as given, and the reader
     * decides what each one means.
     */
    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setIsEmailVerified(String isEmailVerified) {
        this.isEmailVerified = isEmailVerified;
    }

    public void setIsMobileVerified(String isMobileVerified) {
        this.isMobileVerified = isMobileVerified;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public void setReferralLink(String referralLink) {
        this.referralLink = referralLink;
    }

    public void setReferralLinkDate(String referralLinkDate) {
        this.referralLinkDate = referralLinkDate;
    }

    public void setReferralUserId(String referralUserId) {
        this.referralUserId = referralUserId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Stores the value as given, and accepts null or an empty string.
     */
    public void setWithdrawAmount(String withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }
}
