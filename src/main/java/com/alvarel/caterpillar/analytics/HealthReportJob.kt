/*
 * Reports the outcome of a job as one "event_health_report" event with its duration and a success
 * or failure flag. The event goes out as a single-item JSON batch through the repository.
 */
package com.alvarel.caterpillar.analytics

import com.google.gson.Gson

internal class HealthReportJob(
    private val repo: HoneyCombRepository,
    private val jobId: String,
    private val duration: Long,
    private val result: JobResult?
): EventJob {
    override suspend fun execute(): JobResult {
        val payload = mapOf(
            "duration" to duration.toString(),
            "result" to if (result is JobResult.Success) "success" else "failure"
        )
        val event = Event("event_health_report", "", payload)
        val batch = Gson().toJson(listOf(event))
        val request = AppendBatchRequestV0(jobId, batch)
        return repo.sendEvent("event_health_report_job", request)
    }
}
