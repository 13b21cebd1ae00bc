package com.alvarel.caterpillar.analytics

class EmitBatchesLambda(
    private val store: EventBatcher,
    private val batches: List<Event>,
) {
    /**
     * Suspends until the batcher's event flow accepts the whole list.
     */
    suspend fun emit() {
        store.eventFlow.emit(batches)
    }
}
