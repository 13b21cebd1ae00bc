package com.alvarel.caterpillar.analytics

import com.google.gson.annotations.SerializedName

data class DeviceInfo(@SerializedName("tz") val timezone: String)
