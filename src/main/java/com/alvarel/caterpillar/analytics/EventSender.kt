/*
 * Holds one event and sends it into the batcher's event channel.
 */
package com.alvarel.caterpillar.analytics

class EventSender(
    private val batcher: EventBatcher,
    private val event: Event,
) {
    suspend fun send() {
        batcher.eventChannel.send(this.event)
    }
}
