/*
 * Holds one decoded server response as a flat Gson data object. Gson fills the private fields by
 * reflection from matching JSON keys, and callers read them back through getters or overwrite them
 * through setters. No method does more than store or return its field, so there is no validation,
 * defaulting or required call order. A key missing from the JSON leaves its field null. Scalar
 * values, including flags, counts and URLs, are typed as String; nested data is held as other
 * model types or as lists.
 */
package app.galtarex.topgames.dailyrewards.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The class declares no constructor, so Gson creates instances through the implicit no-argument
 * constructor. No field has an initializer, so any field whose key is absent from the JSON stays
 * null.
 */
public class XX_MainResponseModel {

    @SerializedName("offer_id")
    private String offer_id;
    @SerializedName("giveawayCode")
    private String giveawayCode;
    /**
     * This flag is a String, so callers must compare text rather than test a boolean. Gson's
     * String adapter turns a JSON true into "true" and a JSON 1 into "1", so the server's choice
     * of encoding decides which string a caller has to check for.
     */
    @SerializedName("isShowGiveawayCode")
    private String isShowGiveawayCode;
    @SerializedName("packageInstallTrackingUrl")
    private String packageInstallTrackingUrl;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private String status;
    /**
     * Points arrive as text, so any arithmetic on them needs a parse by the caller. A null or
     * non-numeric value fails at that parse, not while Gson decodes the response.
     */
    @SerializedName("earningPoint")
    private String earningPoint;

    @SerializedName("isShowHotOffers")
    private String isShowHotOffers;

    @SerializedName("pointValue")
    private String pointValue;

    @SerializedName("nextWithdrawAmount")
    private String nextWithdrawAmount;

    @SerializedName("rewardLabel")
    private String rewardLabel;

    /**
     * This getter reads the same welcomeBonus field as getWelcomeBonus, and setWelcomePoint writes
     * the field that setWelcomeBonus writes. The two accessor pairs are aliases, so a value set
     * under either name is seen under both.
     */
    public String getWelcomePoint() {
        return welcomeBonus;
    }

    public void setWelcomePoint(String welcomeBonus) {
        this.welcomeBonus = welcomeBonus;
    }

    /**
     * The field is declared below its accessors. Declaration order inside the class has no effect
     * on Gson's key mapping or on Java access.
     */
    @SerializedName("welcomeBonus")
    private String welcomeBonus;

    public String getWithdrawLottie() {
        return withdrawLottie;
    }

    public void setWithdrawLottie(String withdrawLottie) {
        this.withdrawLottie = withdrawLottie;
    }

    private String withdrawLottie;

    public String getRewardLabel() {
        return rewardLabel;
    }

    public void setRewardLabel(String rewardLabel) {
        this.rewardLabel = rewardLabel;
    }

    /**
     * A nested JSON object is decoded into XX_Exit_Dialog. If the key is absent or its value is
     * null, the field stays null and getExitDialog returns null.
     */
    @SerializedName("exitDialog")
    private XX_Exit_Dialog exitDialog;
    @SerializedName("celebrationLottieUrl")
    private String celebrationLottieUrl;
    @SerializedName("isShowWelcomeBonusPopup")
    private String isShowWelcomeBonusPopup;

    public String getIsShowWelcomeBonusPopup() {
        return isShowWelcomeBonusPopup;
    }

    public void setIsShowWelcomeBonusPopup(String isShowWelcomeBonusPopup) {
        this.isShowWelcomeBonusPopup = isShowWelcomeBonusPopup;
    }

    @SerializedName("scanPointValue")
    private String scanPointValue;

    @SerializedName("updateMessage")
    private String updateMessage;

    @SerializedName("appPrizeTargetCountryLocale")
    private String appPrizeTargetCountryLocale;

    public String getAppPrizeTargetCountryLocale() {
        return appPrizeTargetCountryLocale;
    }

    public void setAppPrizeTargetCountryLocale(String appPrizeTargetCountryLocale) {
        this.appPrizeTargetCountryLocale = appPrizeTargetCountryLocale;
    }

    public String getIsShowAppPrize() {
        return isShowAppPrize;
    }

    public void setIsShowAppPrize(String isShowAppPrize) {
        this.isShowAppPrize = isShowAppPrize;
    }

    @Expose
    private String isShowAppPrize;

    public String getScanPointValue() {
        return scanPointValue;
    }

    public void setScanPointValue(String scanPointValue) {
        this.scanPointValue = scanPointValue;
    }

    public String getCelebrationLottieUrl() {
        return celebrationLottieUrl;
    }

    public void setCelebrationLottieUrl(String celebrationLottieUrl) {
        this.celebrationLottieUrl = celebrationLottieUrl;
    }

    public XX_Exit_Dialog getExitDialog() {
        return exitDialog;
    }

    public void setExitDialog(XX_Exit_Dialog exitDialog) {
        this.exitDialog = exitDialog;
    }

    /**
     * The getter returns the stored list itself, not a copy. Changes a caller makes to it are
     * visible to every other holder of this model.
     */
    public List<XX_Home_Data_Item> getTop_offers() {
        return top_offers;
    }

    /**
     * The setter stores the caller's list reference as given. Later changes the caller makes to
     * that list show up through getTop_offers.
     */
    public void setTop_offers(List<XX_Home_Data_Item> top_offers) {
        this.top_offers = top_offers;
    }

    /**
     * There is no annotation, so Gson reads this list from the key top_offers, matching the field
     * name exactly.
     */
    private List<XX_Home_Data_Item> top_offers;

    /**
     * Gson builds this list from a JSON array. An empty array gives an empty list, while a missing
     * key gives null, so a caller iterating it has to handle both cases.
     */
    @SerializedName("storyView")
    private List<XX_Story_View_Item> storyView;


    @SerializedName("isForceUpdate")
    private String isForceUpdate;

    public String getIsShowAlvaRel() {
        return isShowAlvaRel;
    }

    public void setIsShowAlvaRel(String isShowAlvaRel) {
        this.isShowAlvaRel = isShowAlvaRel;
    }

    @SerializedName("isShowAlvaRel")
    private String isShowAlvaRel;

    /**
     * The field name starts with a capital letter and is paired with the key IsPlayStoreLive,
     * whose casing differs from the other flag keys. The key string must stay exactly as written
     * for Gson to match it.
     */
    @SerializedName("IsPlayStoreLive")
    private String IsPlayStoreLive;

    public String getTelegramUrl() {
        return telegramUrl;
    }

    public void setTelegramUrl(String telegramUrl) {
        this.telegramUrl = telegramUrl;
    }

    public String getInstagramUrl() {
        return instagramUrl;
    }

    public void setInstagramUrl(String instagramUrl) {
        this.instagramUrl = instagramUrl;
    }

    public String getAboutUsUrl() {
        return aboutUsUrl;
    }

    public void setAboutUsUrl(String aboutUsUrl) {
        this.aboutUsUrl = aboutUsUrl;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public void setYoutubeUrl(String youtubeUrl) {
        this.youtubeUrl = youtubeUrl;
    }

    @SerializedName("telegramUrl")
    private String telegramUrl;
    @SerializedName("instagramUrl")
    private String instagramUrl;
    @SerializedName("aboutUsUrl")
    private String aboutUsUrl;
    @SerializedName("youtubeUrl")
    private String youtubeUrl;

    public String getUpdateMessage() {
        return updateMessage;
    }

    public void setUpdateMessage(String updateMessage) {
        this.updateMessage = updateMessage;
    }

    public String getIsPlayStoreLive() {
        return IsPlayStoreLive;
    }

    /**
     * The assignment needs no this. because the parameter isPlayStoreLive differs from the field
     * IsPlayStoreLive only in case. Renaming the parameter to match the field would make this line
     * assign the parameter to itself and leave the field unchanged.
     */
    public void setIsPlayStoreLive(String isPlayStoreLive) {
        IsPlayStoreLive = isPlayStoreLive;
    }

    /**
     * appUrl and apkUrl are two separate keys holding separate strings. Filling one never fills
     * the other.
     */
    @SerializedName("appUrl")
    private String appUrl;
    /**
     * The version is text, so ordering versions needs a parse by the caller. Compared as plain
     * strings, "10" sorts before "9".
     */
    @SerializedName("appVersion")
    private String appVersion;
    @SerializedName("apkUrl")
    private String apkUrl;

    public String getWelcomeBonus() {
        return welcomeBonus;
    }

    public void setWelcomeBonus(String welcomeBonus) {
        this.welcomeBonus = welcomeBonus;
    }

    @SerializedName("footerTaskIcon")
    private String footerTaskIcon;
    @SerializedName("isShowFooterTaskIcon")
    private String isShowFooterTaskIcon;

    public String getIsShowFooterTaskIcon() {
        return isShowFooterTaskIcon;
    }

    public void setIsShowFooterTaskIcon(String isShowFooterTaskIcon) {
        this.isShowFooterTaskIcon = isShowFooterTaskIcon;
    }

    /**
     * This list uses the same XX_Home_Slider_Item element type as homeSlider, loginSlider and
     * scanAndPaySlider. A change to that class alters how all four lists decode.
     */
    @SerializedName("loginSliderWhatsApp")
    private List<XX_Home_Slider_Item> loginSliderWhatsApp;

    public String getTigerInApp() {
        return tigerInApp;
    }

    public void setTigerInApp(String tigerInApp) {
        this.tigerInApp = tigerInApp;
    }

    @SerializedName("tigerInApp")
    private String tigerInApp;

    /**
     * This flag and its companion isTaskVisibleScreenNo are independent strings. Nothing in this
     * class keeps them consistent with each other.
     */
    @SerializedName("isTaskVisible")
    private String isTaskVisible;

    /**
     * The value is held as text. A caller that needs an int must parse it and must handle null
     * when the key is missing.
     */
    @SerializedName("isTaskVisibleScreenNo")
    private String isTaskVisibleScreenNo;

    public String getIsTaskVisible() {
        return isTaskVisible;
    }

    public void setIsTaskVisible(String isTaskVisible) {
        this.isTaskVisible = isTaskVisible;
    }

    public String getIsTaskVisibleScreenNo() {
        return isTaskVisibleScreenNo;
    }

    public void setIsTaskVisibleScreenNo(String isTaskVisibleScreenNo) {
        this.isTaskVisibleScreenNo = isTaskVisibleScreenNo;
    }

    @SerializedName("isWelcomeDialog")
    private String isWelcomeDialog;

    /**
     * The field keeps the capitalised key ScanAndPayScreenNo. Its setter assigns without this. for
     * the same case-only reason as setIsPlayStoreLive.
     */
    @SerializedName("ScanAndPayScreenNo")
    private String ScanAndPayScreenNo;

    @SerializedName("scanAndPaySlider")
    private List<XX_Home_Slider_Item> scanAndPaySlider;

    @SerializedName("isScanAndPayShow")
    private String isScanAndPayShow;

    public String getIsScanAndPayShow() {
        return isScanAndPayShow;
    }

    public void setIsScanAndPayShow(String isScanAndPayShow) {
        this.isScanAndPayShow = isScanAndPayShow;
    }

    /**
     * Nothing in this class excludes this field from serialization. If the object is passed to
     * Gson's toJson, the value is written out under userToken.
     */
    @SerializedName("userToken")
    private String userToken;

    public String getIsShowLevelEarning() {
        return isShowLevelEarning;
    }

    public void setIsShowLevelEarning(String isShowLevelEarning) {
        this.isShowLevelEarning = isShowLevelEarning;
    }

    @SerializedName("isShowLevelEarning")
    private String isShowLevelEarning;


    public String getHotOffersScreenNo() {
        return hotOffersScreenNo;
    }

    public void setHotOffersScreenNo(String hotOffersScreenNo) {
        this.hotOffersScreenNo = hotOffersScreenNo;
    }

    /**
     * This is another numeric-looking value held as a String. Callers parse it, and a missing key
     * gives null, not zero.
     */
    @SerializedName("hotOffersScreenNo")
    private String hotOffersScreenNo;

    public String getIsShowAccountDeleteOption() {
        return isShowAccountDeleteOption;
    }

    public void setIsShowAccountDeleteOption(String isShowAccountDeleteOption) {
        this.isShowAccountDeleteOption = isShowAccountDeleteOption;
    }

    @SerializedName("isShowAccountDeleteOption")
    private String isShowAccountDeleteOption;

    public String getIsShowNativeAdsOnAppExit() {
        return isShowNativeAdsOnAppExit;
    }

    public void setIsShowNativeAdsOnAppExit(String isShowNativeAdsOnAppExit) {
        this.isShowNativeAdsOnAppExit = isShowNativeAdsOnAppExit;
    }

    @SerializedName("isShowNativeAdsOnAppExit")
    private String isShowNativeAdsOnAppExit;
    /**
     * These three image-related keys are plain strings. Gson does no URL validation, so whatever
     * text the server sends is stored as is.
     */
    @SerializedName("poweredByScanAndImage")
    private String poweredByScanAndImage;
    @SerializedName("adjoeIcon")
    private String adjoeIcon;
    @SerializedName("imageAdjoeIcone")
    private String imageAdjoeIcone;

    public String getIsshowPlaytimeIcone() {
        return isshowPlaytimeIcone;
    }

    public void setIsshowPlaytimeIcone(String isshowPlaytimeIcone) {
        this.isshowPlaytimeIcone = isshowPlaytimeIcone;
    }

    @SerializedName("isshowPlaytimeIcone")
    private String isshowPlaytimeIcone;

    public String getIsShowAdjoeLeaderboardIcon() {
        return isShowAdjoeLeaderboardIcon;
    }

    public void setIsShowAdjoeLeaderboardIcon(String isShowAdjoeLeaderboardIcon) {
        this.isShowAdjoeLeaderboardIcon = isShowAdjoeLeaderboardIcon;
    }

    @SerializedName("isShowAdjoeLeaderboardIcon")
    private String isShowAdjoeLeaderboardIcon;
    @SerializedName("isShowTaskFooter")
    private String isShowTaskFooter;

    public String getFakeEarningPoint() {
        return fakeEarningPoint;
    }

    public void setFakeEarningPoint(String fakeEarningPoint) {
        this.fakeEarningPoint = fakeEarningPoint;
    }

    /**
     * Like earningPoint, this is a free-standing String. Neither field is derived from the other
     * in this class.
     */
    @SerializedName("fakeEarningPoint")
    private String fakeEarningPoint;
    @SerializedName("isShowPlaytimeSDK")
    private String isShowPlaytimeSDK;

    @SerializedName("isAppLovinAdShow")
    private String isAppLovinAdShow;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    @SerializedName("pid")
    private String pid;


    private String isShowSurvey;
    @SerializedName("bottomscreenno")
    private String bottomscreenno;
    @SerializedName("isBackAdsInterstitial")
    private String isBackAdsInterstitial;
    @SerializedName("isShowHomeBottomSheet")
    private String isShowHomeBottomSheet;

    @SerializedName("isShowWhatsAppAuth")
    private String isShowWhatsAppAuth;
    @SerializedName("isShowAdjump")
    private String isShowAdjump;
    @SerializedName("privacyPolicy")
    private String privacyPolicy;
    @SerializedName("termsConditionUrl")
    private String termsConditionUrl;
    @SerializedName("adjoeKeyHash")
    private String adjoeKeyHash;

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public String getTermsConditionUrl() {
        return termsConditionUrl;
    }

    public void setTermsConditionUrl(String termsConditionUrl) {
        this.termsConditionUrl = termsConditionUrl;
    }

    /**
     * Gson expects a JSON array of strings here. A single string value in place of the array makes
     * the whole fromJson call throw JsonSyntaxException, not just leave this field null. The same
     * holds for the other four List<String> fields.
     */
    @SerializedName("lovinAppOpenID")
    private List<String> lovinAppOpenID;

    @SerializedName("lovinSmallNativeID")
    private List<String> lovinSmallNativeID;

    @SerializedName("lovinRewardID")
    private List<String> lovinRewardID;

    @SerializedName("lovinInterstitialID")
    private List<String> lovinInterstitialID;

    public String getIsTodayTaskCompleted() {
        return isTodayTaskCompleted;
    }

    public void setIsTodayTaskCompleted(String isTodayTaskCompleted) {
        this.isTodayTaskCompleted = isTodayTaskCompleted;
    }

    @Expose
    private String isTodayTaskCompleted;

    @Expose
    private String screenNo;

    @Expose
    private String taskButton;

    @Expose
    private String taskId;

    /**
     * The daily bonus arrives as a nested object decoded into XX_Daily_Bonus. It stays null when
     * the key is absent.
     */
    @SerializedName("dailyBonus")
    private XX_Daily_Bonus dailyBonus;

    @SerializedName("lovinBannerID")
    private List<String> lovinBannerID;

    @Expose
    @SerializedName("bottomGrid")
    private List<BottomGrid> bottomGrid;
    @Expose
    @SerializedName("bottomGridTitle")
    private String bottomGridTitle;
    @Expose
    @SerializedName("bottomGridDesc")
    private String bottomGridDesc;
    /**
     * The value is held as text. Any numeric use needs a parse by the caller, and a missing key
     * leaves null.
     */
    @Expose
    @SerializedName("bottomGridSpan")
    private String bottomGridSpan;
    @SerializedName("homeNote")
    private String homeNote;

    public List<String> getLovinSmallNativeID() {
        return lovinSmallNativeID;
    }

    public void setLovinSmallNativeID(List<String> lovinSmallNativeID) {
        this.lovinSmallNativeID = lovinSmallNativeID;
    }

    public String getIsShowHotOffers() {
        return isShowHotOffers;
    }

    public void setIsShowHotOffers(String isShowHotOffers) {
        this.isShowHotOffers = isShowHotOffers;
    }

    public String getIsShowHomeBottomSheet() {
        return isShowHomeBottomSheet;
    }

    public void setIsShowHomeBottomSheet(String isShowHomeBottomSheet) {
        this.isShowHomeBottomSheet = isShowHomeBottomSheet;
    }

    public String getIsShowGiveawayCode() {
        return isShowGiveawayCode;
    }

    public void setIsShowGiveawayCode(String isShowGiveawayCode) {
        this.isShowGiveawayCode = isShowGiveawayCode;
    }

    public String getGiveawayCode() {
        return giveawayCode;
    }

    public void setGiveawayCode(String giveawayCode) {
        this.giveawayCode = giveawayCode;
    }

    /**
     * The Java name menuBanner differs from the JSON key Menu_Banner. Only the annotation string
     * ties them together, so the field can be renamed but the key cannot.
     */
    @SerializedName("Menu_Banner")
    private XX_Menu_Banner menuBanner;

    public List<XX_Home_Data_List_Item> getHomeDataList() {
        return homeDataList;
    }

    public void setHomeDataList(List<XX_Home_Data_List_Item> homeDataList) {
        this.homeDataList = homeDataList;
    }

    /**
     * The list elements are decoded as XX_Home_Data_List_Item. This type is separate from the
     * XX_Home_Data_Item elements used by top_offers.
     */
    @SerializedName("homeDataList")
    private List<XX_Home_Data_List_Item> homeDataList;


    /**
     * The status comes back exactly as decoded. A JSON number such as 1 arrives as "1" and a JSON
     * string "1" also arrives as "1", so callers compare against the string form.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public XX_Home_Dialog getHomeDialog() {
        return homeDialog;
    }

    public void setHomeDialog(XX_Home_Dialog homeDialog) {
        this.homeDialog = homeDialog;
    }

    /**
     * A nested dialog object is decoded into XX_Home_Dialog. Like exitDialog, it stays null when
     * the key is absent.
     */
    @SerializedName("homeDialog")
    private XX_Home_Dialog homeDialog;

    public XX_Menu_Banner getMenuBanner() {
        return menuBanner;
    }

    public void setMenuBanner(XX_Menu_Banner menuBanner) {
        this.menuBanner = menuBanner;
    }

    public List<BottomGrid> getBottomGrid() {
        return bottomGrid;
    }

    public void setBottomGrid(List<BottomGrid> bottomGrid) {
        this.bottomGrid = bottomGrid;
    }

    public List<XX_Story_View_Item> getStoryView() {
        return storyView;
    }

    public void setStoryView(List<XX_Story_View_Item> storyView) {
        this.storyView = storyView;
    }

    @Expose
    private String taskNote;
    /**
     * This is a nested object decoded into XX_taskBalance, unlike the scalar balance-like fields,
     * which are all strings.
     */
    @SerializedName("taskBalance")
    private XX_taskBalance taskBalance;

    public String getIsForceUpdate() {
        return isForceUpdate;
    }

    public void setIsForceUpdate(String isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getHomeNote() {
        return homeNote;
    }

    public void setHomeNote(String homeNote) {
        this.homeNote = homeNote;
    }

    /**
     * homeSlider and loginSlider are read from distinct keys into independent lists, even though
     * both hold XX_Home_Slider_Item.
     */
    @SerializedName("homeSlider")
    private List<XX_Home_Slider_Item> homeSlider;

    @SerializedName("loginSlider")
    private List<XX_Home_Slider_Item> loginSlider;

    public List<XX_Home_Slider_Item> getScanAndPaySlider() {
        return scanAndPaySlider;
    }

    public void setScanAndPaySlider(List<XX_Home_Slider_Item> scanAndPaySlider) {
        this.scanAndPaySlider = scanAndPaySlider;
    }

    public String getPointValue() {
        return pointValue;
    }

    public void setPointValue(String pointValue) {
        this.pointValue = pointValue;
    }

    public String getNextWithdrawAmount() {
        return nextWithdrawAmount;
    }

    public void setNextWithdrawAmount(String nextWithdrawAmount) {
        this.nextWithdrawAmount = nextWithdrawAmount;
    }

    public List<XX_Home_Slider_Item> getLoginSliderWhatsApp() {
        return loginSliderWhatsApp;
    }

    public void setLoginSliderWhatsApp(List<XX_Home_Slider_Item> loginSliderWhatsApp) {
        this.loginSliderWhatsApp = loginSliderWhatsApp;
    }

    public List<XX_Home_Slider_Item> getLoginSlider() {
        return loginSlider;
    }

    public void setLoginSlider(List<XX_Home_Slider_Item> loginSlider) {
        this.loginSlider = loginSlider;
    }

    public List<XX_Home_Slider_Item> getHomeSlider() {
        return homeSlider;
    }

    public void setHomeSlider(List<XX_Home_Slider_Item> homeSlider) {
        this.homeSlider = homeSlider;
    }


    public String getTaskNote() {
        return taskNote;
    }

    public String getFooterTaskIcon() {
        return footerTaskIcon;
    }

    public void setFooterTaskIcon(String footerTaskIcon) {
        this.footerTaskIcon = footerTaskIcon;
    }

    public void setTaskNote(String taskNote) {
        this.taskNote = taskNote;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskButton() {
        return taskButton;
    }

    public void setTaskButton(String taskButton) {
        this.taskButton = taskButton;
    }

    public String getScreenNo() {
        return screenNo;
    }

    public void setScreenNo(String screenNo) {
        this.screenNo = screenNo;
    }

    public String getIsShowTaskFooter() {
        return isShowTaskFooter;
    }

    public void setIsShowTaskFooter(String isShowTaskFooter) {
        this.isShowTaskFooter = isShowTaskFooter;
    }

    public String getBottomGridDesc() {
        return bottomGridDesc;
    }

    public void setBottomGridDesc(String bottomGridDesc) {
        this.bottomGridDesc = bottomGridDesc;
    }

    public String getBottomGridSpan() {
        return bottomGridSpan;
    }

    public void setBottomGridSpan(String bottomGridSpan) {
        this.bottomGridSpan = bottomGridSpan;
    }

    public String getIsShowPlaytimeSDK() {
        return isShowPlaytimeSDK;
    }

    public void setIsShowPlaytimeSDK(String isShowPlaytimeSDK) {
        this.isShowPlaytimeSDK = isShowPlaytimeSDK;
    }

    public String getIsShowSurvey() {
        return isShowSurvey;
    }

    public void setIsShowSurvey(String isShowSurvey) {
        this.isShowSurvey = isShowSurvey;
    }


    public XX_Daily_Bonus getDailyBonus() {
        return dailyBonus;
    }

    public void setDailyBonus(XX_Daily_Bonus dailyBonus) {
        this.dailyBonus = dailyBonus;
    }

    public List<String> getLovinAppOpenID() {
        return lovinAppOpenID;
    }

    public void setLovinAppOpenID(List<String> lovinAppOpenID) {
        this.lovinAppOpenID = lovinAppOpenID;
    }

    public List<String> getLovinBannerID() {
        return lovinBannerID;
    }

    public void setLovinBannerID(List<String> lovinBannerID) {
        this.lovinBannerID = lovinBannerID;
    }

    public List<String> getLovinRewardID() {
        return lovinRewardID;
    }

    public void setLovinRewardID(List<String> lovinRewardID) {
        this.lovinRewardID = lovinRewardID;
    }

    public List<String> getLovinInterstitialID() {
        return lovinInterstitialID;
    }

    public void setLovinInterstitialID(List<String> lovinInterstitialID) {
        this.lovinInterstitialID = lovinInterstitialID;
    }

    /**
     * This getter returns the value read from the key offer_id. The accessor name keeps the
     * underscore of the field.
     */
    public String getOffer_id() {
        return offer_id;
    }

    public void setOffer_id(String offer_id) {
        this.offer_id = offer_id;
    }

    public String getIsAppLovinAdShow() {
        return isAppLovinAdShow;
    }

    public void setIsAppLovinAdShow(String isAppLovinAdShow) {
        this.isAppLovinAdShow = isAppLovinAdShow;
    }

    /**
     * The method returns the apkUrl string as sent. It is null when the response omitted the key.
     */
    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getAdjoeKeyHash() {
        return adjoeKeyHash;
    }

    public void setAdjoeKeyHash(String adjoeKeyHash) {
        this.adjoeKeyHash = adjoeKeyHash;
    }

    /**
     * The key bottomscreenno is all lowercase, unlike most keys here. The annotation must keep
     * that exact spelling.
     */
    public String getBottomscreenno() {
        return bottomscreenno;
    }

    public void setBottomscreenno(String bottomscreenno) {
        this.bottomscreenno = bottomscreenno;
    }

    public String getBottomGridTitle() {
        return bottomGridTitle;
    }

    public void setBottomGridTitle(String bottomGridTitle) {
        this.bottomGridTitle = bottomGridTitle;
    }

    public String getIsBackAdsInterstitial() {
        return isBackAdsInterstitial;
    }

    public void setIsBackAdsInterstitial(String isBackAdsInterstitial) {
        this.isBackAdsInterstitial = isBackAdsInterstitial;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getAdjoeIcon() {
        return adjoeIcon;
    }

    public void setAdjoeIcon(String adjoeIcon) {
        this.adjoeIcon = adjoeIcon;
    }

    public String getImageAdjoeIcone() {
        return imageAdjoeIcone;
    }

    public void setImageAdjoeIcone(String imageAdjoeIcone) {
        this.imageAdjoeIcone = imageAdjoeIcone;
    }

    public String getIsShowAdjump() {
        return isShowAdjump;
    }

    public void setIsShowAdjump(String isShowAdjump) {
        this.isShowAdjump = isShowAdjump;
    }

    public String getBottomname() {
        return bottomname;
    }

    public void setBottomname(String bottomname) {
        this.bottomname = bottomname;
    }

    /**
     * This field is declared after its accessors and maps to the key bottomname. Its position has
     * no effect on decoding.
     */
    @SerializedName("bottomname")
    private String bottomname;

    public String getEarningPoint() {
        return earningPoint;
    }

    public String getIsShowWhatsAppAuth() {
        return isShowWhatsAppAuth;
    }

    public void setIsShowWhatsAppAuth(String isShowWhatsAppAuth) {
        this.isShowWhatsAppAuth = isShowWhatsAppAuth;
    }

    /**
     * setEarningPoint overwrites only earningPoint. pointValue, scanPointValue and
     * nextWithdrawAmount are separate fields that are left untouched.
     */
    public void setEarningPoint(String earningPoint) {
        this.earningPoint = earningPoint;
    }

    public String getScanAndPayScreenNo() {
        return ScanAndPayScreenNo;
    }

    /**
     * The field name starts with a capital letter and the parameter does not, so the unqualified
     * assignment reaches the field. If both names matched, this line would assign the parameter to
     * itself.
     */
    public void setScanAndPayScreenNo(String scanAndPayScreenNo) {
        ScanAndPayScreenNo = scanAndPayScreenNo;
    }

    public String getPackageInstallTrackingUrl() {
        return packageInstallTrackingUrl;
    }

    public void setPackageInstallTrackingUrl(String packageInstallTrackingUrl) {
        this.packageInstallTrackingUrl = packageInstallTrackingUrl;
    }

    public String getIsFloatFooterScanAndPayShow() {
        return isFloatFooterScanAndPayShow;
    }

    public void setIsFloatFooterScanAndPayShow(String isFloatFooterScanAndPayShow) {
        this.isFloatFooterScanAndPayShow = isFloatFooterScanAndPayShow;
    }

    /**
     * This flag is independent of isScanAndPayShow. Each is read from its own key, and neither
     * getter looks at the other field.
     */
    @SerializedName("isFloatFooterScanAndPayShow")
    private String isFloatFooterScanAndPayShow;

    public XX_taskBalance getTaskBalance() {
        return taskBalance;
    }

    /**
     * The setter replaces the nested balance object reference wholesale. There is no merging with
     * the previous value.
     */
    public void setTaskBalance(XX_taskBalance taskBalance) {
        this.taskBalance = taskBalance;
    }


    public String getPoweredByScanAndImage() {
        return poweredByScanAndImage;
    }

    public void setPoweredByScanAndImage(String poweredByScanAndImage) {
        this.poweredByScanAndImage = poweredByScanAndImage;
    }

    /**
     * This flag is separate from isShowWelcomeBonusPopup. The two keys fill different fields, and
     * setting one never changes the other.
     */
    public String getIsWelcomeDialog() {
        return isWelcomeDialog;
    }

    public void setIsWelcomeDialog(String isWelcomeDialog) {
        this.isWelcomeDialog = isWelcomeDialog;
    }
}
