/*
 * Declares an empty public class with no fields or methods.
 */
package app.galtarex.topgames.dailyrewards.Model;

public class XX_Story_View_Item {
}
