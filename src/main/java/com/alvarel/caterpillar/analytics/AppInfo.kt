/*
 * Holds build number, build version and package name, which Gson serializes under the short keys
 * bn, bv and pn.
 */
package com.alvarel.caterpillar.analytics

import com.google.gson.annotations.SerializedName

data class AppInfo(
    @field:SerializedName("bn") val buildNumber: Int,
    @field:SerializedName("bv") val buildVersion: String,
    @field:SerializedName("pn") val packageName: String
)
