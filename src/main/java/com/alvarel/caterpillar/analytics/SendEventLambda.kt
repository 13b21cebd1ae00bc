package com.alvarel.caterpillar.analytics

class SendEventLambda(
    private val store: EventBatcher,
    private val event: Event,
) {
    /**
     * Suspends while the batcher's event channel cannot accept the event.
     */
    suspend fun send() {
        store.eventChannel.send(this.event)
    }
}
