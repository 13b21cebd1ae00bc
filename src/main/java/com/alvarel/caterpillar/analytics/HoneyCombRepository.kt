/*
 * Posts event batches over Retrofit and turns each HTTP outcome into a JobResult for a suspended
 * caller. Both send methods serialise the request with Gson and sign that JSON. They pass it
 * through toBase64, reverse it, apply toBase64 again and post it as plain text. SendCallback
 * resumes the waiting coroutine from Retrofit's callback.
 */
package com.alvarel.caterpillar.analytics

import com.google.gson.Gson
import java.math.BigInteger
import java.security.MessageDigest
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HoneyCombRepository(
    private val retrofitProvider: RetrofitProvider
): EventRepository {

    companion object {
        /**
         * A shared instance built on a default RetrofitProvider.
         */
        val DEFAULT = HoneyCombRepository(
            RetrofitProvider()
        )
    }

    /**
     * jobId only labels the returned JobResult and is not part of the posted payload.
     */
    override suspend fun sendEvent(
        jobId: String,
        request: AppendBatchRequestV0
    ): JobResult = suspendCancellableCoroutine { continuation ->
        val eventApi = retrofitProvider.retrofit.create(EventApi::class.java)
        val jsonString = Gson().toJson(request)
        // Signature: reversed, 32-digit hex MD5 of the request JSON
        val sigBytes = MessageDigest.getInstance("MD5")
            .digest(jsonString.toByteArray())
        // Signum 1 keeps the digest positive. padStart puts back the leading zeros that
        // toString(16) drops, so a digest starting with byte 0x0a gives 31 digits before padding.
        val signatureValue = BigInteger(1, sigBytes).toString(16).padStart(32, '0').reversed()
        val body = Gson().toJson(request)
            .toBase64()
            .reversed()
            .toBase64()
            .toRequestBody("text/plain".toMediaType())
        // enqueue returns at once, and the coroutine stays suspended until SendCallback resumes
        // it.
        eventApi.postEvent(signatureValue, body).enqueue(
            SendCallback(
                continuation,
                jobId
            )
        )
    }

    /**
     * Same encoding as sendEvent, but it also sends appKey and takes the job id from the request
     * itself.
     */
    suspend fun sendEventV1(
        appKey: String,
        request: AppendBatchRequest
    ): JobResult = suspendCancellableCoroutine { continuation ->
        val jsonString = Gson().toJson(request)
        val sigBytes = MessageDigest.getInstance("MD5").digest(jsonString.toByteArray())
        val signatureValue = BigInteger(1, sigBytes).toString(16).padStart(32, '0').reversed()
        val body = jsonString.toBase64().reversed().toBase64().toRequestBody("text/plain".toMediaType())
        retrofitProvider.retrofit.create(EventApi::class.java).postEventV1(appKey, signatureValue, body)
            .enqueue(SendCallback(continuation, request.jobId))
    }

    private class SendCallback(
        private val continuation: CancellableContinuation<JobResult>,
        private val jobId: String
    ): Callback<Void> {
        override fun onFailure(call: Call<Void>, t: Throwable) {
            // Transport errors become Failure and the throwable is discarded, so callers cannot
            // tell a network error from an error status.
            continuation.resume(JobResult.Failure(jobId))
        }

        /**
         * A 2xx response counts as Success; an error status counts as Failure.
         */
        override fun onResponse(call: Call<Void>, response: Response<Void>) {
            continuation.resume(if (response.isSuccessful) JobResult.Success(jobId) else JobResult.Failure(jobId))
        }
    }
}
