package com.alvarel.caterpillar.analytics

import com.alvarel.caterpillar.analytics.implementation.room.RoomEventStore

/**
 * Holds one session's events so they can be written on the store's worker executor.
 */
class InsertEventsCoroutine(
    private val database: RoomEventStore,
    private val sessionId: String,
    private val events: List<Event>,
) {
    /**
     * execute only queues the persister, so the write may still be pending when this returns.
     */
    suspend fun insert() {
        database.executor.worker.execute(
            EventPersister(
                batchedDatabase = database.batchedDatabase,
                sessionId = sessionId,
                events = events,
                jsonSerializer = database.gson
            )
        )
    }
}
