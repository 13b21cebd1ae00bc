/*
 * Holds one batch of events and emits it into the batcher's event flow.
 */
package com.alvarel.caterpillar.analytics

class BatchEmitter(
    private val batcher: EventBatcher,
    private val batch: List<Event>,
) {
    suspend fun emit() {
        batcher.eventFlow.emit(batch)
    }
}
