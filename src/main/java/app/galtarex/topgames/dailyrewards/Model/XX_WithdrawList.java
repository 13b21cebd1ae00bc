/*
 * Describes one withdrawal option from a list reply, decoded by Gson key by key through
 * SerializedName. minPoint and amount are Strings, so a check such as balance against minPoint
 * needs both parsed as numbers first. inputType, label and hintName are likewise plain text.
 */
package app.galtarex.topgames.dailyrewards.Model;

import com.google.gson.annotations.SerializedName;

public class XX_WithdrawList {

    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;
    /**
     * Compared as text, "1000" sorts before "500", so comparing minPoint without parsing it gives
     * the wrong order.
     */
    @SerializedName("minPoint")
    private String minPoint;
    @SerializedName("amount")
    private String amount;
    @SerializedName("icon")
    private String icon;
    @SerializedName("bgImage")
    private String bgImage;
    @SerializedName("inputType")
    private String inputType;
    @SerializedName("label")
    private String label;
    @SerializedName("hintName")
    private String hintName;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getMinPoint() {
        return minPoint;
    }

    public String getAmount() {
        return amount;
    }

    public String getIcon() {
        return icon;
    }

    public String getBgImage() {
        return bgImage;
    }

    public String getInputType() {
        return inputType;
    }

    public String getLabel() {
        return label;
    }

    public String getHintName() {
        return hintName;
    }
}
