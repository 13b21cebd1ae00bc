/*
 * Groups analytics events into batches and publishes each batch on a shared flow. addEvent hands
 * an event to EventSender; one coroutine collects eventChannel with an EventCollector, and a
 * select loop adds received events to pendingEvents under the mutex. That loop flushes when ten
 * events are pending, or when three seconds pass without a receive.
 */
package com.alvarel.caterpillar.analytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class EventBatcher() {

    internal val batchSize = 10 // Number of events to collect before emission

    private val scope = CoroutineScope(Dispatchers.Default)
    internal val mutex = Mutex()
    /**
     * A flush replaces this list with a new one instead of clearing it, so a batch already handed
     * off is never modified afterwards.
     */
    internal var pendingEvents = mutableListOf<Event>()

    /**
     * Late subscribers get up to the last ten emitted batches replayed.
     */
    internal val eventFlow = MutableSharedFlow<List<Event>>(replay = 10)
    val publicEventFlow: SharedFlow<List<Event>> = eventFlow

    internal val eventChannel = Channel<Event>(Channel.UNLIMITED)

    var appKey = ""

    suspend fun addEvent(event: Event) = EventSender(this, event).send()

    init {
        collectEventsAndFlush()
    }

    private fun collectEventsAndFlush() {
        scope.launch {
            eventChannel.receiveAsFlow().collect(EventCollector(this@EventBatcher))
        }

        val batchDuration = 3000L
        scope.launch {
            while (true) {
                val keepRunning = select<Boolean> {
                    eventChannel.onReceive { event ->
                        mutex.withLock {
                            pendingEvents.add(event) // Collect events
                            if (pendingEvents.size >= batchSize) {
                                flushPending()// Emit batch
                            }
                        }
                        true
                    }

                    // The timer restarts on every select, so events arriving every two seconds
                    // never trigger it and wait until the tenth arrives.
                    onTimeout(batchDuration) {
                        mutex.withLock {
                            flushPending()// Emit on timeout
                        }
                        true
                    }
                }

                if (!keepRunning) break
            }
        }
    }

    internal fun flushPending() {
        if (pendingEvents.isNotEmpty()) {
            val eventsToSend = pendingEvents
            pendingEvents = mutableListOf()
            // Emitting in a new coroutine lets a caller holding the mutex return without
            // suspending on the flow.
            scope.launch {
                eventFlow.emit(eventsToSend)
            }

        }
    }

}
