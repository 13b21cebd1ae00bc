/*
 * Maps the day_id and day_points keys of one daily bonus entry, both kept as strings. It
 * implements Serializable, so instances can go through Java serialization.
 */
package app.galtarex.topgames.dailyrewards.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class XX_Daily_Bonus_Item implements Serializable {

    @SerializedName("day_id")
    private String day_id;
    @SerializedName("day_points")
    private String day_points;

    public String getDay_id() {
        return day_id;
    }

    public String getDay_points() {
        return day_points;
    }
}
