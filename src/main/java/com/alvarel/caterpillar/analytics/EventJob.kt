/*
 * A suspending unit of work that reports its outcome as a JobResult.
 */
package com.alvarel.caterpillar.analytics

interface EventJob {
    suspend fun execute(): JobResult
}
