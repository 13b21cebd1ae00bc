package com.alvarel.caterpillar.analytics.implementation.room

import android.content.Context
import androidx.room.Room
import com.google.gson.Gson

/**
 * The stored batches of one application context, shared by the client and the sync job.
 */
class RoomEventStore private constructor(private val context: Context) {
    /**
     * Built once per store, so every caller that gets the same store shares one database file and
     * connection.
     */
    val batchedDatabase: BatchedEventDatabase =
        Room.databaseBuilder(context, BatchedEventDatabase::class.java, "batched_events").build()
    val gson = Gson()

    companion object {
        private var store: RoomEventStore? = null

        // Synchronized so concurrent first calls from the client and the sync job build one store,
        // not two databases on the same file.
        @Synchronized
        fun get(context: Context): RoomEventStore =
            store?.takeIf { it.context == context.applicationContext }
                ?: RoomEventStore(context.applicationContext).also { store = it }
    }
}
