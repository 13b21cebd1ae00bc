/*
 * Timezone information, which Gson reads and writes under the JSON key "tz".
 */
package com.alvarel.caterpillar.analytics

import com.google.gson.annotations.SerializedName

data class GeoInfo(@SerializedName("tz") val timezone: String)
