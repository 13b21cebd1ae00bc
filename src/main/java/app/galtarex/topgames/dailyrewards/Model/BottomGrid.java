/*
 * Adds nothing to XX_Home_Data_Item, so Gson fills it from the same JSON keys.
 */
package app.galtarex.topgames.dailyrewards.Model;

public class BottomGrid extends XX_Home_Data_Item {
}
