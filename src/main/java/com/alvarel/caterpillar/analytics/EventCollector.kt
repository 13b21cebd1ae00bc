package com.alvarel.caterpillar.analytics

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

/**
 * Adds each collected event to the batcher's pending list under the shared mutex, emitting the
 * list once it is full.
 */
class EventCollector(private val batcher: EventBatcher) : FlowCollector<Event> {
    suspend fun addEvent(event: Event) {
        // Holding the batcher's mutex keeps concurrent adds from racing other users of the pending
        // list.
        batcher.mutex.withLock {
            batcher.pendingEvents.add(event)
            // The same size rule as the batcher's own loop, so no batch outgrows batchSize.
            if (batcher.pendingEvents.size >= batcher.batchSize) {
                batcher.flushPending()
            }
        }

    }

    override suspend fun emit(value: Event) {
        addEvent(value)
    }
}
