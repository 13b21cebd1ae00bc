package com.alvarel.caterpillar.analytics

import retrofit2.Callback

/**
 * Hands each call's outcome to the wrapped callback.
 */
class CallbackAdapter<T>(private val callback: Callback<T>) : Callback<T> by callback
