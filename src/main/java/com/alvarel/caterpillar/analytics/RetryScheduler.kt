package com.alvarel.caterpillar.analytics

import com.alvarel.caterpillar.analytics.implementation.room.BatchedEventDao

/**
 * Deletes a sent batch, or marks a failed one for the next sync run.
 */
class RetryScheduler(private val dao: BatchedEventDao) {
    fun deleteRecord(record: BatchedEventRecord) = dao.delete(record)

    /**
     * The same update also adds one to retryCount and stamps updatedAt with now.
     */
    fun scheduleRetry(id: Int, now: Long) = dao.markFailed(id, BatchedEventRecord.EventStatus.FAILED, now)
}
