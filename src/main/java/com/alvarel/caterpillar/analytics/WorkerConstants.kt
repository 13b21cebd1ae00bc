/*
 * Holds the fixed UUID that identifies the analytics sync job in WorkManager.
 */
package com.alvarel.caterpillar.analytics

import java.util.UUID

object WorkerConstants {
    val WORKER_MAN_UNIQUE_SYNC_JOB_UUID: UUID = UUID.fromString("483eec74-29f4-11ee-be56-0242ac120002")
}
