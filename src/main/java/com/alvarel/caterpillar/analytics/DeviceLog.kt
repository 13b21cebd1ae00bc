/*
 * Describes the device for analytics, combining caller-supplied OS, device and advertising values
 * with fixed platform and browser fields, all serialized by Gson under short keys. It is not a
 * data class, so equals, hashCode and toString are written by hand over all seven properties,
 * including the fixed body fields.
 */
package com.alvarel.caterpillar.analytics

import com.google.gson.annotations.SerializedName

class DeviceLog(
    @field:SerializedName("os_v") val osVersion: Float,
    @field:SerializedName("advid") val advId: String,
    @field:SerializedName("dm") val dm: String,
    @field:SerializedName("os") val os: String
) {
    /**
     * These body properties are not constructor parameters, so every instance serializes platform
     * as android, browser as empty and browser_v as 0.
     */
    @field:SerializedName("platform") val platform: String = "android"
    @field:SerializedName("browser")  val browser: String = ""
    @field:SerializedName("browser_v") val browserVersion: Int = 0

    override fun hashCode(): Int {
        var result = browser.hashCode()
        result = 31 * result + browserVersion.hashCode()
        result = 31 * result + osVersion.hashCode()
        result = 31 * result + advId.hashCode()
        result = 31 * result + platform.hashCode()
        result = 31 * result + dm.hashCode()
        return 31 * result + os.hashCode()
    }

    override fun toString(): String =
        "DeviceLog(browser=$browser, browserVersion=$browserVersion, osVersion=$osVersion, advId=$advId, " +
            "platform=$platform, dm=$dm, os=$os)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceLog) return false
        if (browser != other.browser) return false
        if (browserVersion != other.browserVersion) return false
        // compareTo is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0, which
        // agrees with how Float.hashCode treats osVersion.
        if (osVersion.compareTo(other.osVersion) != 0) return false
        if (advId != other.advId) return false
        if (platform != other.platform) return false
        if (dm != other.dm) return false
        if (os != other.os) return false
        return true
    }
}
