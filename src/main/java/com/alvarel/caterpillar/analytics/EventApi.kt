/*
 * Retrofit endpoints that POST a body with an X-Signature header; the V1 form carries the app key
 * in its path. The leading slash resolves each path from the base URL's host, dropping that URL's
 * own path.
 */
package com.alvarel.caterpillar.analytics

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface EventApi {
    @POST("/analytics/events")
    fun postEvent(@Header("X-Signature") signature: String, @Body body: RequestBody): Call<Void>

    @POST("/analytics/events/{appKey}")
    fun postEventV1(
        @Path("appKey") appKey: String,
        @Header("X-Signature") signature: String,
        @Body body: RequestBody,
    ): Call<Void>
}
