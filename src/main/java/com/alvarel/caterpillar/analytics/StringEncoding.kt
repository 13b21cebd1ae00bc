package com.alvarel.caterpillar.analytics

import android.util.Base64

/**
 * Base64 of the string's UTF-8 bytes, on one line.
 */
fun String.toBase64(): String = Base64.encodeToString(toByteArray(), Base64.NO_WRAP)
