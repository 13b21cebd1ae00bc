package com.alvarel.caterpillar.analytics

import android.content.Context
import android.content.SharedPreferences

/**
 * The analytics client's stored flags and its fallback advertising id (empty until generated).
 */
class DeviceIdentity(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("analytics_identity", Context.MODE_PRIVATE)
    /**
     * One editor is shared, and each set applies it at once.
     */
    val editor: SharedPreferences.Editor = preferences.edit()

    /**
     * Reads "" until a value is first set.
     */
    var advId: String
        get() = preferences.getString("ADV_ID", "")!!
        set(value) = editor.putString("ADV_ID", value).apply()
}
