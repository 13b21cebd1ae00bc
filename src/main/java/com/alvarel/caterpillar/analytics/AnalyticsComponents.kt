/*
 * Creates a batcher and starts an IO coroutine, whose scope is not kept, that inserts each batch
 * from the batcher's public flow into the application's Room store under the batcher's app key.
 */
package com.alvarel.caterpillar.analytics

import android.content.Context
import com.alvarel.caterpillar.analytics.implementation.room.RoomEventStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Owns the batcher and stores each batch it emits.
 */
class AnalyticsComponents(context: Context) {
    val core = Core()

    init {
        val store = RoomEventStore.get(context)
        CoroutineScope(Dispatchers.IO).launch {
            core.eventBatcher.publicEventFlow.collect { batch ->
                BatchInserter(store, core.eventBatcher.appKey, batch).insert()
            }
        }
    }

    class Core {
        val eventBatcher = EventBatcher()
    }
}
