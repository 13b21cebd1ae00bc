/*
 * Stores a batch of events as a single Room row: execute serializes the whole list to JSON with
 * Gson, inserts a record with CREATED status, zero retries and the current time for both
 * timestamps, then reports Success. An empty list is still stored as one row.
 */
package com.alvarel.caterpillar.analytics

import com.google.gson.Gson
import com.alvarel.caterpillar.analytics.implementation.room.BatchedEventDatabase
import java.util.UUID

class EventPersister(
    private val database: BatchedEventDatabase,
    private val gson: Gson,
    private val appKey: String,
    private val events: List<Event>
) : EventJob {
    override suspend fun execute(): JobResult {
        val eventJson = gson.toJson(events)
        // The returned id is a fresh random UUID and is not written into the record.
        val eventId = UUID.randomUUID().toString()
        val batchedEventRecord = BatchedEventRecord(
            appKey = appKey,
            payload = eventJson,
            status = BatchedEventRecord.EventStatus.CREATED,
            updatedAt = System.currentTimeMillis(),
            createdAt = System.currentTimeMillis(),
            retryCount = 0,
            id = 0
        )

        // Insert the batch into the Room DB with CREATED status
        database.eventDao().insert(batchedEventRecord)

        return JobResult.Success(eventId)
    }
}
