/*
 * Gson-mapped request body that carries a job id, a list of events and optional device, geo and
 * app details.
 */
package com.alvarel.caterpillar.analytics

import com.google.gson.annotations.SerializedName

/**
 * Gson's default settings leave out the nullable context fields when they are null.
 */
data class AppendBatchRequest(
    @SerializedName("job_id") val jobId: String,
    @SerializedName("events") val events: List<Event>,
    @SerializedName("device") val device: DeviceLog?,
    @SerializedName("geo") val geoLog: GeoInfo?,
    @SerializedName("app") val appInfo: AppInfo?,


    )
