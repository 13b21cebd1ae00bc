package com.alvarel.caterpillar.analytics

import com.alvarel.caterpillar.analytics.implementation.room.RoomEventStore

/**
 * Holds one session's events so they can be written to the store.
 */
class BatchInserter(
    private val store: RoomEventStore,
    private val appKey: String,
    private val events: List<Event>,
) {
    /**
     * The batch is stored when this returns.
     */
    suspend fun insert() {
            // Runs in the caller's coroutine and writes with the store's database and Gson.
            EventPersister(
                database = store.batchedDatabase,
                appKey = appKey,
                events = events,
                gson = store.gson
            ).execute()
    }
}
