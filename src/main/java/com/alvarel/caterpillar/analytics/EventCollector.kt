package com.alvarel.caterpillar.analytics

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

/**
 * Adds each collected event to the batcher's pending list under the shared mutex, emitting the
 * list once it is full.
 */
class EventCollector(private val store: EventBatcher) : FlowCollector<Event> {
    suspend fun addEvent(event: Event) {
        // Holding the batcher's mutex keeps concurrent adds from racing other users of the pending
        // list.
        store.mutex.withLock {
            store.pendingEvents.add(event)
            // The same size rule as the batcher's own loop, so no batch outgrows batchSize.
            if (store.pendingEvents.size >= store.batchSize) {
                store.flushPending()
            }
        }

    }

    override suspend fun emit(value: Event) {
        addEvent(value)
    }
}
