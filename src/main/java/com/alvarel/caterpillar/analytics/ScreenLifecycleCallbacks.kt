/*
 * Turns Activity lifecycle callbacks into analytics events. Each callback except
 * save-instance-state calls eventSink with an event name such as activity_resumed and a Bundle
 * that holds the activity's localClassName under screen_class. Once registered on an Application,
 * every activity reports these six stages without any code of its own.
 */
package com.alvarel.caterpillar.analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle

internal class ScreenLifecycleCallbacks(private val eventSink: EventLogger) :
    Application.ActivityLifecycleCallbacks {

    override fun onActivityPaused(activity: Activity) {
        // localClassName strips the application's package prefix; for example,
        // com.app.ui.MainActivity in package com.app gives ui.MainActivity.
        val screenClass = activity.localClassName
        val params = Bundle().apply { putString("screen_class", screenClass) }
        eventSink("activity_paused", params)
    }

    /**
     * savedInstanceState is ignored, so a first creation and a re-creation after a configuration
     * change send the same event.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val screenClass = activity.localClassName
        val params = Bundle().apply { putString("screen_class", screenClass) }
        eventSink("activity_created", params)
    }

    override fun onActivityStarted(activity: Activity) {
        val screenClass = activity.localClassName
        val params = Bundle().apply { putString("screen_class", screenClass) }
        eventSink("activity_started", params)
    }

    override fun onActivityResumed(activity: Activity) {
        val screenClass = activity.localClassName
        val params = Bundle().apply { putString("screen_class", screenClass) }
        eventSink("activity_resumed", params)
    }

    override fun onActivityStopped(activity: Activity) {
        val screenClass = activity.localClassName
        val params = Bundle().apply { putString("screen_class", screenClass) }
        eventSink("activity_stopped", params)
    }

    /**
     * Saving instance state produces no event.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        val screenClass = activity.localClassName
        val params = Bundle().apply { putString("screen_class", screenClass) }
        eventSink("activity_destroyed", params)
    }
}
