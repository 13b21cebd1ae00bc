/*
 * Wraps the app's private preferences file, named after the package, behind one shared instance.
 * Reads fall back to "", false or 0, and writes use apply, so the value is visible in memory at
 * once and saved to disk in the background. getInstance rebuilds the wrapper when the Application
 * instance changes.
 */
package app.galtarex.topgames.dailyrewards.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import app.galtarex.topgames.dailyrewards.Controller.XX_ApplicationController;

/**
 * The app's preference store, one per Application instance. Unset strings read as "".
 */
public class XX_SharedPrefs {

    private static XX_SharedPrefs instance;
    private final Context context;
    private final SharedPreferences preferences;

    private XX_SharedPrefs(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static XX_SharedPrefs getInstance() {
        // The identity check against XX_ApplicationController.instance means a new Application, as
        // each test run creates, gets a wrapper over its own context instead of one holding a
        // stale one.
        if (instance == null || instance.context != XX_ApplicationController.instance) {
            instance = new XX_SharedPrefs(XX_ApplicationController.instance);
        }
        return instance;
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    // The balance the server last reported, stored under "EarnedPoints".
    public String getPoints() {
        return getString("EarnedPoints");
    }
}
