/*
 * Turns a Bundle into a map from each key to its value.
 */
package com.alvarel.caterpillar.analytics

import android.os.Bundle

object BundleConverter {
    @Suppress("DEPRECATION")
    fun convert(bundle: Bundle): Any = bundle.keySet().associateWith { bundle.get(it) }
}
