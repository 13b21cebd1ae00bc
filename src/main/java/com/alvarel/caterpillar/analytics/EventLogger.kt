/*
 * Exposes AnalyticsClient.logEvent as a (String, Bundle) function for the screen lifecycle
 * callbacks.
 */
package com.alvarel.caterpillar.analytics

import android.os.Bundle

class EventLogger(private val analytics: AnalyticsClient) : Function2<String, Bundle, Unit> {
    override fun invoke(
        key: String,
        bundle: Bundle,
    ) = analytics.logEvent(key, bundle)
}
