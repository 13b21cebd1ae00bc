/*
 * Gson-mapped session record: a session id and module with device, geo and app details, all
 * required.
 */
package com.alvarel.caterpillar.analytics

import com.google.gson.annotations.SerializedName

data class SessionInfo(
    @SerializedName("session_id") val sessionId: String,
    @SerializedName("module") val module: String,
    @SerializedName("device") val deviceLog: DeviceLog,
    @SerializedName("geo") val geoLog: GeoInfo,
    @SerializedName("app") val appInfo: AppInfo,

    ) {
    /**
     * The empty companion lets code declare extension functions on SessionInfo.Companion.
     */
    companion object
}
