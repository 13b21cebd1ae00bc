/*
 * The outcome of sending one job's events, carrying that job's id.
 */
package com.alvarel.caterpillar.analytics

sealed class JobResult(val jobId: String) {
    class Success(jobId: String): JobResult(jobId)
    class Failure(jobId: String): JobResult(jobId)
}
