/*
 * Each read of retrofit builds a new Retrofit over one shared OkHttp client and the current
 * baseUrl, so a later change to baseUrl takes effect.
 */
package com.alvarel.caterpillar.analytics

import okhttp3.OkHttpClient
import retrofit2.Retrofit

class RetrofitProvider {
    val retrofit: Retrofit
        get() = Retrofit.Builder().baseUrl(baseUrl).client(client).build()

    companion object {
        /**
         * Set by AnalyticsClient.init from AnalyticsConfig.baseUrl.
         */
        internal var baseUrl = ""
        private val client = OkHttpClient()
    }
}
