/*
 * One analytics event as Gson serializes it: name, session id and properties.
 */
package com.alvarel.caterpillar.analytics

import com.google.gson.annotations.SerializedName

data class Event(
    @SerializedName("name") val name: String,
    @SerializedName("session_id") val sessionId: String,
    @SerializedName("properties") val properties: Map<String, Any>,
)
