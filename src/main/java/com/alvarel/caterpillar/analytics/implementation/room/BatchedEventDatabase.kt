/*
 * Room database whose only entity is the batched event record, at schema version 1 with no
 * exported schema.
 */
package com.alvarel.caterpillar.analytics.implementation.room

import androidx.room.Database
import androidx.room.RoomDatabase
import com.alvarel.caterpillar.analytics.BatchedEventRecord

@Database(entities = [BatchedEventRecord::class], version = 1, exportSchema = false)
abstract class BatchedEventDatabase : RoomDatabase() {
    abstract fun eventDao(): BatchedEventDao
}
