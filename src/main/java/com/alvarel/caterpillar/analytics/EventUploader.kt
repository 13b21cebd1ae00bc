/*
 * Uploads one stored batch record. With an appKey, the payload is parsed back into events and sent
 * with the session's device, geo and app info. Without one, the raw payload string is sent under
 * the request id. Success deletes the record and failure schedules a retry at the current time.
 */
package com.alvarel.caterpillar.analytics

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.UUID

internal class EventUploader(
    private val record: BatchedEventRecord,
    private val retryer: RetryScheduler,
    private val sessionDetails: SessionInfo,
    private val repository: HoneyCombRepository,
) : EventJob {
    /**
     * Drawn once per uploader, so it serves as both the request id and the send key.
     */
    private val requestId = UUID.randomUUID().toString()

    override suspend fun execute(): JobResult {
        val appKey = record.appKey
        val result = if (appKey != null) {
            val events: List<Event> =
                Gson().fromJson(record.payload, object : TypeToken<List<Event>>() {}.type)
            repository.sendEventV1(
                appKey,
                AppendBatchRequest(
                    requestId,
                    events,
                    sessionDetails.deviceLog,
                    sessionDetails.geoLog,
                    sessionDetails.appInfo,
                ),
            )
        } else {
            repository.sendEvent(
                requestId,
                AppendBatchRequestV0(
                    requestId,
                    record.payload,
                ),
            )
        }
        // The result is returned unchanged after the record is deleted or rescheduled.
        when (result) {
            is JobResult.Success -> retryer.deleteRecord(record)
            is JobResult.Failure -> retryer.scheduleRetry(record.id, System.currentTimeMillis())
        }
        return result
    }
}
