/*
 * Sends one batch request under a job id and suspends until it has a JobResult.
 */
package com.alvarel.caterpillar.analytics

interface EventRepository {
    suspend fun sendEvent(jobId: String, request: AppendBatchRequestV0): JobResult
}
