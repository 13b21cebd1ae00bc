/*
 * A WorkManager coroutine job that reads the session details from its input, uploads each stored
 * batch through an EventUploader, and asks for a retry if any upload failed.
 */
package com.alvarel.caterpillar.analytics.implementation.scheduled_reader

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.alvarel.caterpillar.analytics.EventUploader
import com.alvarel.caterpillar.analytics.HoneyCombRepository
import com.alvarel.caterpillar.analytics.JobResult
import com.alvarel.caterpillar.analytics.RetryScheduler
import com.alvarel.caterpillar.analytics.SessionInfo
import com.alvarel.caterpillar.analytics.implementation.room.RoomEventStore
import com.google.gson.Gson

/**
 * Uploads every stored batch with the session's details; a failed batch stays stored and the
 * job is retried.
 */
class EventSyncWork(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val session = Gson().fromJson(inputData.getString("session_details"), SessionInfo::class.java)
        val dao = RoomEventStore.get(applicationContext).batchedDatabase.eventDao()
        // map is eager, so every record is attempted before any result is checked; one failure
        // does not stop the uploads after it.
        val results = dao.getAll().map {
            EventUploader(it, RetryScheduler(dao), session, HoneyCombRepository.DEFAULT).execute()
        }
        // With three batches and one failure the job returns retry; with an empty table it returns
        // success.
        return if (results.any { it is JobResult.Failure }) Result.retry() else Result.success()
    }
}
