/*
 * Bridges a Retrofit call to a suspended coroutine: whichever of onResponse or onFailure Retrofit
 * invokes resumes the stored continuation with a JobResult carrying the same eventId.
 */
package com.alvarel.caterpillar.analytics

import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume

internal class ApiCallback(
    private val continuation: CancellableContinuation<JobResult>,
    private val eventId: String
) : Callback<Void>{
    /**
     * A 2xx response counts as Success; an error status counts as Failure.
     */
    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        continuation.resume(if (response.isSuccessful) JobResult.Success(eventId) else JobResult.Failure(eventId))
    }

    override fun onFailure(call: Call<Void>, t: Throwable) {
        // Transport errors, such as no network, also end as Failure, so the waiting coroutine
        // resumes in every outcome.
        continuation.resume(JobResult.Failure(eventId))
    }
}
