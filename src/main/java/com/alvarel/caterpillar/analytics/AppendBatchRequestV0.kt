/*
 * Request body that pairs a job id with one string payload.
 */
package com.alvarel.caterpillar.analytics

import com.google.gson.annotations.SerializedName

data class AppendBatchRequestV0(
    @SerializedName("job_id") val jobId: String,
    @SerializedName("payload") val payload: String
)
