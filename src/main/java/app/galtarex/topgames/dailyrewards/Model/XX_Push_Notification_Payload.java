/*
 * Holds one string value read from a JSON payload.
 */
package app.galtarex.topgames.dailyrewards.Model;

import com.google.gson.annotations.SerializedName;

public class XX_Push_Notification_Payload {

    /**
     * A hyphenated key cannot be a Java name, so this annotation maps it.
     */
    @SerializedName("my-data-item")
    private String mMyDataItem;

    public String getMyDataItem() {
        return mMyDataItem;
    }

    public void setMyDataItem(String myDataItem) {
        mMyDataItem = myDataItem;
    }

}
