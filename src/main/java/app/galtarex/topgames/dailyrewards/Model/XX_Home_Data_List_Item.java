/*
 * Holds one JSON object as a mutable bean. Gson fills the private fields by reflection and callers
 * read them through getters or overwrite them through setters. There is no @SerializedName, so
 * under Gson's default naming policy each JSON key must match its field name exactly. Almost every
 * value is kept as a raw String, so colors, counts, flags, dates and points reach callers
 * unparsed. Two fields hold nested content: data holds XX_Home_Data_Item objects, and gridData
 * holds further instances of this class, so one object can be the root of a tree.
 */
package app.galtarex.topgames.dailyrewards.Model;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Gson needs no custom constructor here; the implicit no-argument constructor lets it build an
 * instance before writing the fields. Any key absent from the JSON leaves its field null.
 */
public class XX_Home_Data_List_Item {
    @Expose
    private String bgColor;
    @Expose
    private String buttonText;
    /**
     * The count is text, so a caller that needs a number must parse it. For example,
     * Integer.parseInt("3") gives 3, but a null or empty value throws instead.
     */
    @Expose
    private String columnCount;
    @Expose
    private String currentLevelId;
    @Expose
    private String dailyRewardEndDate;
    @Expose
    private String dailyRewardPoints;
    @Expose
    private String dailyRewardTodayDate;
    /**
     * This list is whatever Gson built from the JSON array, or null if the key was absent. An
     * empty array gives an empty list, not null.
     */
    @Expose
    private List<XX_Home_Data_Item> data;
    @Expose
    private String fromEarningLevel;
    @Expose
    private String fullImage;
    /**
     * Because this list holds the same type, each child can carry its own gridData and data. The
     * nesting goes as deep as the JSON does, and code walking it must stop on null or empty lists.
     */
    @Expose
    private List<XX_Home_Data_List_Item> gridData;
    @Expose
    private String icon;
    @Expose
    private String iconBGColor;
    @Expose
    private String id;
    @Expose
    private String image;
    /**
     * Flag-like fields such as this are stored as the text sent in the JSON, not as booleans. A
     * check like "1".equals(getIsActive()) is safe when the value is null, while calling equals on
     * the field itself is not.
     */
    @Expose
    private String isActive;
    @Expose
    private String isBorder;
    @Expose
    private String isTodayTaskCompleted;
    private String isViewAll;
    @Expose
    private String jsonImage;
    @Expose
    private String label;
    private String leaderboardRank;
    @Expose
    private String levelEarningPercentage;
    @Expose
    private String levelEarningPoints;
    private String lottieBgUrl;
    @Expose
    private String luckyImage;
    @Expose
    private String noProgressColor;
    @Expose
    private String notActiveMessage;
    @Expose
    private String note;
    @Expose
    private String pointBackgroundColor;
    @Expose
    private String pointTextColor;
    @Expose
    private String progressColor;
    @Expose
    private String screenNo;
    @Expose
    private String subTitle;
    @Expose
    private String taskCount;
    @Expose
    private String taskId;
    @Expose
    private String title;
    @Expose
    private String toEarningLevel;
    @Expose
    private String type;
    @Expose
    private String url;
    @Expose
    private String winningPoints;

    public String getBgColor() {
        return this.bgColor;
    }

    public String getButtonText() {
        return this.buttonText;
    }

    public String getColumnCount() {
        return this.columnCount;
    }

    public String getCurrentLevelId() {
        return this.currentLevelId;
    }

    public String getDailyRewardEndDate() {
        return this.dailyRewardEndDate;
    }

    public String getDailyRewardPoints() {
        return this.dailyRewardPoints;
    }

    public String getDailyRewardTodayDate() {
        return this.dailyRewardTodayDate;
    }

    /**
     * Returns the stored reference itself, not a copy. Adding to or removing from the returned
     * list changes what every later caller of getData sees.
     */
    public List<XX_Home_Data_Item> getData() {
        return this.data;
    }

    public String getFromEarningLevel() {
        return this.fromEarningLevel;
    }

    public String getFullImage() {
        return this.fullImage;
    }

    /**
     * Returns the same list object held in the field, which may be null. A caller that renders a
     * grid should check for null before reading its size.
     */
    public List<XX_Home_Data_List_Item> getGridData() {
        return this.gridData;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getIconBGColor() {
        return this.iconBGColor;
    }

    public String getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    /**
     * Returns the raw text, or null if the key was missing. Interpreting it is left to the caller.
     */
    public String getIsActive() {
        return this.isActive;
    }

    public String getIsBorder() {
        return this.isBorder;
    }

    public String getIsTodayTaskCompleted() {
        return this.isTodayTaskCompleted;
    }

    /**
     * Stays null after deserialization whenever expose-only exclusion is on, because the field is
     * excluded.
     */
    public String getIsViewAll() {
        return this.isViewAll;
    }

    public String getJsonImage() {
        return this.jsonImage;
    }

    public String getLabel() {
        return this.label;
    }

    public String getLeaderboardRank() {
        return this.leaderboardRank;
    }

    public String getLevelEarningPercentage() {
        return this.levelEarningPercentage;
    }

    public String getLevelEarningPoints() {
        return this.levelEarningPoints;
    }

    public String getLottieBgUrl() {
        return this.lottieBgUrl;
    }

    public String getLuckyImage() {
        return this.luckyImage;
    }

    public String getNoProgressColor() {
        return this.noProgressColor;
    }

    public String getNotActiveMessage() {
        return this.notActiveMessage;
    }

    public String getNote() {
        return this.note;
    }

    public String getPointBackgroundColor() {
        return this.pointBackgroundColor;
    }

    public String getPointTextColor() {
        return this.pointTextColor;
    }

    public String getProgressColor() {
        return this.progressColor;
    }

    public String getScreenNo() {
        return this.screenNo;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public String getTaskCount() {
        return this.taskCount;
    }

    public String getTaskId() {
        return this.taskId;
    }

    public String getTitle() {
        return this.title;
    }

    public String getToEarningLevel() {
        return this.toEarningLevel;
    }

    public String getType() {
        return this.type;
    }

    public String getUrl() {
        return this.url;
    }

    public String getWinningPoints() {
        return this.winningPoints;
    }

    /**
     * Each setter stores its argument without checks, so null, empty or malformed text is accepted
     * and returned unchanged by the matching getter.
     */
    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setColumnCount(String columnCount) {
        this.columnCount = columnCount;
    }

    public void setCurrentLevelId(String currentLevelId) {
        this.currentLevelId = currentLevelId;
    }

    public void setDailyRewardEndDate(String dailyRewardEndDate) {
        this.dailyRewardEndDate = dailyRewardEndDate;
    }

    public void setDailyRewardPoints(String dailyRewardPoints) {
        this.dailyRewardPoints = dailyRewardPoints;
    }

    public void setDailyRewardTodayDate(String dailyRewardTodayDate) {
        this.dailyRewardTodayDate = dailyRewardTodayDate;
    }

    /**
     * Keeps the caller's list reference. Later changes the caller makes to that list show through
     * getData.
     */
    public void setData(List<XX_Home_Data_Item> data) {
        this.data = data;
    }

    public void setFromEarningLevel(String fromEarningLevel) {
        this.fromEarningLevel = fromEarningLevel;
    }

    public void setFullImage(String fullImage) {
        this.fullImage = fullImage;
    }

    /**
     * Stores the given list as the child level of the tree. Passing a list that contains this same
     * object would create a cycle, and any recursive walk over gridData would then never end.
     */
    public void setGridData(List<XX_Home_Data_List_Item> gridData) {
        this.gridData = gridData;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconBGColor(String iconBGColor) {
        this.iconBGColor = iconBGColor;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setIsBorder(String isBorder) {
        this.isBorder = isBorder;
    }

    public void setIsTodayTaskCompleted(String isTodayTaskCompleted) {
        this.isTodayTaskCompleted = isTodayTaskCompleted;
    }

    public void setIsViewAll(String isViewAll) {
        this.isViewAll = isViewAll;
    }

    public void setJsonImage(String jsonImage) {
        this.jsonImage = jsonImage;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLeaderboardRank(String leaderboardRank) {
        this.leaderboardRank = leaderboardRank;
    }

    public void setLevelEarningPercentage(String levelEarningPercentage) {
        this.levelEarningPercentage = levelEarningPercentage;
    }

    public void setLevelEarningPoints(String levelEarningPoints) {
        this.levelEarningPoints = levelEarningPoints;
    }

    public void setLottieBgUrl(String lottieBgUrl) {
        this.lottieBgUrl = lottieBgUrl;
    }

    public void setLuckyImage(String luckyImage) {
        this.luckyImage = luckyImage;
    }

    public void setNoProgressColor(String noProgressColor) {
        this.noProgressColor = noProgressColor;
    }

    public void setNotActiveMessage(String notActiveMessage) {
        this.notActiveMessage = notActiveMessage;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPointBackgroundColor(String pointBackgroundColor) {
        this.pointBackgroundColor = pointBackgroundColor;
    }

    public void setPointTextColor(String pointTextColor) {
        this.pointTextColor = pointTextColor;
    }

    public void setProgressColor(String progressColor) {
        this.progressColor = progressColor;
    }

    public void setScreenNo(String screenNo) {
        this.screenNo = screenNo;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTaskCount(String taskCount) {
        this.taskCount = taskCount;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToEarningLevel(String toEarningLevel) {
        this.toEarningLevel = toEarningLevel;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The last setter follows the same pattern as the others: plain assignment, no parsing, and
     * nothing that tells Gson or any caller that the value changed.
     */
    public void setWinningPoints(String winningPoints) {
        this.winningPoints = winningPoints;
    }
}
