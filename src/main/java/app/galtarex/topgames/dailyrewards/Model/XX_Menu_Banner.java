/*
 * Declares no fields, so an instance holds no data beyond its type.
 */
package app.galtarex.topgames.dailyrewards.Model;

public class XX_Menu_Banner {
}
