/*
 * Room table of stored event batches, one row per JSON payload, with status, timestamps and retry
 * count.
 */
package com.alvarel.caterpillar.analytics

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "batched_events")
data class BatchedEventRecord(
    val appKey: String?,
    val payload: String,
    val status: EventStatus,
    val createdAt: Long,
    val updatedAt: Long,
    val retryCount: Int,
    @PrimaryKey(autoGenerate = true)
    val id: Int,
) {
    /**
     * Lifecycle state of a stored batch row.
     */
    enum class EventStatus {
        CREATED,
        FAILED,
        CLAIMED,
    }

    class Converters {}
}
