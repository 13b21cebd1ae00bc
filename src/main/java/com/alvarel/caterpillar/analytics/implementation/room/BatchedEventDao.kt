/*
 * Room queries over the batched_events table that store, list, remove and mark failed upload
 * batches.
 */
package com.alvarel.caterpillar.analytics.implementation.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.alvarel.caterpillar.analytics.BatchedEventRecord

@Dao
interface BatchedEventDao {
    @Insert
    fun insert(record: BatchedEventRecord)

    @Query("SELECT * FROM batched_events")
    fun getAll(): List<BatchedEventRecord>

    @Delete
    fun delete(record: BatchedEventRecord)

    /**
     * The same UPDATE increments retryCount, so each failed attempt adds exactly one: a record
     * that fails twice reads 2.
     */
    @Query("UPDATE batched_events SET status = :status, retryCount = retryCount + 1, updatedAt = :updatedAt WHERE id = :id")
    fun markFailed(id: Int, status: BatchedEventRecord.EventStatus, updatedAt: Long)
}
