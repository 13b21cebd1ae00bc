/*
 * Collects app events and queues them for background upload. Construction launches initialize on a
 * Default-dispatcher coroutine. It builds session info and prepares a one-time EventSyncWork
 * request that needs a network and carries that session as JSON plus the app key. It then sets
 * sessionId, registers screen lifecycle callbacks and records session_start and, on first launch,
 * first_open. Each tracked event bundles device, user and event properties into an Event handed to
 * the core event batcher, and logEvent also enqueues the sync work when none is pending.
 */
package com.alvarel.caterpillar.analytics

import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.gson.Gson
import com.alvarel.caterpillar.analytics.client.main.IAnalytics
import com.alvarel.caterpillar.analytics.implementation.scheduled_reader.EventSyncWork
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AnalyticsClient(
    private val application: Application,
    private val appKey: String,
    private val config: AnalyticsConfig,
    private val components: AnalyticsComponents,
    networkRepository: HoneyCombRepository,
    private val prefs: DeviceIdentity,
    private val workManager: WorkManager,
    options: AnalyticsOptions,
) : IAnalytics {
    /**
     * All background steps of the client (setup, handing events to the batcher, checking work
     * state) run in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    private val constraints =
        Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
    /**
     * The callbacks report screen events back through logEvent, so they pass the same readiness
     * check as app calls.
     */
    private val lifecycleCallbacks = ScreenLifecycleCallbacks(EventLogger(this))
    /**
     * Null until initialize builds it; logEvent skips enqueueing while it is null.
     */
    private var syncWorkRequest: OneTimeWorkRequest? = null
    /**
     * Whether this is initialized is the signal logEvent uses to tell that setup has finished.
     */
    private lateinit var sessionId: String
    private val userProperties = Bundle()
    /**
     * A null passed to setDeviceProperties is read as an empty bundle, so no dp entry is sent.
     */
    private var deviceProperties: Bundle? = Bundle()

    init {
        scope.launch {
            initialize()
        }
    }

    private suspend fun initialize() {
        val sessionDetails = createSessionInfo(application.applicationContext, true, prefs)
        val workManagerData = Data.Builder()
            .putString("session_details", Gson().toJson(sessionDetails))
            .putString("app_id", appKey)
            .build()

        syncWorkRequest = OneTimeWorkRequest.Builder(EventSyncWork::class.java)
            .setId(WorkerConstants.WORKER_MAN_UNIQUE_SYNC_JOB_UUID)
            .setInputData(workManagerData)
            .setConstraints(constraints)
            .build()
        // Assigned after syncWorkRequest is built and before any event is tracked, because
        // trackEvent's coroutine reads sessionId and reading an unset lateinit throws.
        sessionId = sessionDetails.sessionId
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        this.trackEvent(
            "session_start",
            Bundle().apply { putLong("at", System.currentTimeMillis()) },
        )
        // A missing FIRST_OPEN flag counts as a first launch; apply then stores false
        // asynchronously so later launches skip first_open.
        if (prefs.preferences.getBoolean("FIRST_OPEN", true)) {
            this.trackEvent(
                "first_open",
                Bundle().apply { putLong("at", System.currentTimeMillis()) },
            )
            prefs.editor.putBoolean("FIRST_OPEN", false).apply()
        }
    }

    private fun trackEvent(
        eventName: String,
        params: Bundle,
    ) {
        // The bundles are converted on the calling thread at track time, before the coroutine
        // runs. Example: with no user properties and an empty device bundle, the map holds only
        // ep.
        val properties: MutableMap<String, Any> = mutableMapOf()
        val currentDeviceProperties = deviceProperties ?: Bundle()

        if(!currentDeviceProperties.isEmpty()) properties["dp"] = BundleConverter.convert(currentDeviceProperties)
        if(!userProperties.isEmpty()) properties["up"] = BundleConverter.convert(userProperties)
        properties["ep"] = BundleConverter.convert(params)
        scope.launch {
            val event = Event(
                eventName,
                sessionId,
                properties,
            )
            val eventBatcher = components.core.eventBatcher
            // The app key is written onto the batcher before every add.
            eventBatcher.appKey = appKey
            eventBatcher.addEvent(event)
        }
    }

    override fun logEvent(
        key: String,
        bundle: Bundle,
    ) {
        // Events logged before setup finishes are dropped with an error log, not queued for later.
        if (!this::sessionId.isInitialized) {
            Log.e("HCMB_LOGGER", "Wait for SDK to initialize before sending events.")
            return
        }

        // session_start and first_open call trackEvent directly, so only logEvent calls start the
        // sync job.
        this.trackEvent(key, bundle)

        // Start the sync job only when no earlier run is still pending; the check waits on
        // WorkManager's database, so it runs off the calling thread.
        scope.launch {
            val workState = workManager.getWorkInfoById(WorkerConstants.WORKER_MAN_UNIQUE_SYNC_JOB_UUID).get()?.state
            if (workState == null || workState.isFinished) {
                val request = syncWorkRequest
                if (request != null) {
                    workManager.beginUniqueWork(
                        WorkerConstants.WORKER_MAN_UNIQUE_SYNC_JOB_UUID.toString(),
                        ExistingWorkPolicy.KEEP,
                        request,
                    ).enqueue()
                }
            }
        }
    }

    override fun setUserProperty(
        key: String,
        value: String,
    ) {
        // Kept in the shared bundle and included in every event tracked after this call.
        this.userProperties.putString(key, value)
    }

    override fun setDeviceProperties(bundle: Bundle?) {
        this.deviceProperties = bundle
    }

    companion object {
        @JvmStatic
        var instance: AnalyticsClient? = null
            private set

        /**
         * Starts the client for this Application; call once, when the Application is created.
         */
        @JvmStatic
        fun init(application: Application, config: AnalyticsConfig): AnalyticsClient {
            // Assigned before the client is constructed; each init call also replaces instance.
            RetrofitProvider.baseUrl = config.baseUrl
            return AnalyticsClient(
                application, config.appKey, config, AnalyticsComponents(application), HoneyCombRepository.DEFAULT,
                DeviceIdentity(application), WorkManager.getInstance(application), AnalyticsOptions(),
            ).also { instance = it }
        }
    }
}
