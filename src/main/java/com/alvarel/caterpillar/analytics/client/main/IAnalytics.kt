/*
 * Contract for logging events from bundles and for setting user and device properties.
 */
package com.alvarel.caterpillar.analytics.client.main

import android.os.Bundle

interface IAnalytics {
    fun logEvent(key: String, bundle: Bundle)

    fun setUserProperty(key: String, value: String)

    fun setDeviceProperties(bundle: Bundle?)
}
