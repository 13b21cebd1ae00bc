package com.alvarel.caterpillar.analytics

/**
 * The app's key and the backend URL (ending in "/") that the batches are uploaded to.
 */
data class AnalyticsConfig(val appKey: String, val baseUrl: String)
