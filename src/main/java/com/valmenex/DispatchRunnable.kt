package com.valmenex

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.view.View

import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.DispatchQueue
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.`MultiInstanceInvalidationClient$callback$1`
import androidx.room.TransactionExecutor
import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.window.layout.SidecarWindowBackend
import androidx.window.layout.WindowLayoutInfo
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.background.greedy.TimeLimiter
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.WorkForegroundRunnable
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.workers.ConstraintTrackingWorker

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.common.base.Supplier
import com.google.common.util.concurrent.Callables
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.perf.config.DeviceCacheManager

import com.alvarel.caterpillar.analytics.g0

import retrofit2.Call
import retrofit2.Callback

// Runs one of several two-argument actions, selected by type.
class DispatchRunnable : Runnable {
    val type: Int
    val target: Any?
    val argument: Any?

    constructor(type: Int, target: Any?, argument: Any?) {
        this.type = type
        this.target = target
        this.argument = argument
    }

    /**
     * The generic casts below cannot be checked at run time because of erasure, so a wrong element
     * type only fails later, where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Only 0 to 24 have their own branch. Any other type, negative ones included, runs the
        // last branch, so target must then be a Call.
        when (this.type) {
            0 -> {
                TrustedWebActivityServiceConnectionPool.a((target as TrustedWebActivityServiceConnectionPool?), (argument as Uri?))
            }
            1 -> {
                ViewTransition.a(target as ViewTransition?, argument as Array<View>?)
            }
            2 -> {
                ResourcesCompat.FontCallback.b(target as ResourcesCompat.FontCallback?, argument as Typeface?)
            }
            3 -> {
                FragmentStrictMode.b(target as FragmentStrictMode.Policy?, argument as Violation?)
            }
            4 -> {
                FragmentStrictMode.a(target as String?, argument as Violation?)
            }
            5 -> {
                DispatchQueue.a(target as DispatchQueue?, argument as Runnable?)
            }
            6 -> {
                ProfileInstallerInitializer.a(target as ProfileInstallerInitializer?, argument as Context?)
            }
            7 -> {
                `MultiInstanceInvalidationClient$callback$1`.D(target as MultiInstanceInvalidationClient?, argument as Array<String>?)
            }
            8 -> {
                TransactionExecutor.a(target as Runnable?, argument as TransactionExecutor?)
            }
            9 -> {
                ExtensionEmbeddingBackend.SplitListenerWrapper.a(target as ExtensionEmbeddingBackend.SplitListenerWrapper?, argument as List<*>?)
            }
            10 -> {
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a(target as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper?, argument as WindowLayoutInfo?)
            }
            11 -> {
                WorkerWrapper.a(target as WorkerWrapper?, argument as ListenableFuture<*>?)
            }
            12 -> {
                TimeLimiter.a(target as TimeLimiter?, argument as StartStopToken?)
            }
            13 -> {
                ConstraintTracker.a(target as List<*>?, argument as ConstraintTracker?)
            }
            14 -> {
                WorkForegroundRunnable.a(target as WorkForegroundRunnable?, argument as SettableFuture<*>?)
            }
            15 -> {
                ConstraintTrackingWorker.b(target as ConstraintTrackingWorker?, argument as ListenableFuture<*>?)
            }
            16 -> {
               com.applovin.exoplayer2.b.g.a_2.g(target as com.applovin.exoplayer2.b.g.a_2?, argument as String?)
            }
            17 -> {
               com.applovin.exoplayer2.l.w.a(target as com.applovin.exoplayer2.l.w?, argument as com.applovin.exoplayer2.l.w.b_2?)
            }
            18 -> {
               com.applovin.exoplayer2.m.n.a_2.h(target as com.applovin.exoplayer2.m.n.a_2?, argument as com.applovin.exoplayer2.m.o?)
            }
            19 -> {
               com.applovin.exoplayer2.m.n.a_2.f(target as com.applovin.exoplayer2.m.n.a_2?, argument as String?)
            }
            20 -> {
               com.applovin.exoplayer2.m.n.a_2.a(target as com.applovin.exoplayer2.m.n.a_2?, argument as Exception?)
            }
            21 -> {
                // Unlike most branches, this is a non-null cast, so a null target throws before
                // jobFinished is reached.
                val service: JobService = target as JobInfoSchedulerService
                val parameters: JobParameters? = argument as JobParameters?
                val ignored = JobInfoSchedulerService.c
                // Passing false for wantsReschedule tells the job scheduler the work is done and
                // must not be retried.
                service.jobFinished(parameters, false)
            }
            22 -> {
                val supplier: Supplier<*> = target as Supplier<*>
                val task: Runnable = argument as Runnable
                val currentThread: Thread = Thread.currentThread()
                // The original name is captured before any change so it can be put back
                // afterwards.
                val name: String = currentThread.getName()
                // Temporarily renames the thread while the task runs
                val nameChanged: Boolean = Callables.a(supplier.get() as String?, currentThread)
                // The finally block restores the name even when the task throws, so a pooled
                // thread does not keep the task's name into later work.
                try {
                    task.run()
                } finally {
                    if (nameChanged) {
                        Callables.a(name, currentThread)
                    }
                }
            }
            23 -> {
                DeviceCacheManager.a(target as DeviceCacheManager?, argument as Context?)
            }
            24 -> {
                // The unchecked cast erases the response type. The callback below must handle
                // whatever body type the call really produces.
                val call: Call<Any?> = target as Call<Any?>
                val callback: g0 = argument as g0
                // A Retrofit Call can be executed only once, so each run enqueues a fresh clone of
                // the same request. This lets the stored target be dispatched repeatedly without
                // an "already executed" error.
                call.clone().enqueue(callback as Callback<Any?>)
            }
            else -> {
                com.alvarel.sdkone.offerwall.o.a(target as Call<*>?, argument as com.alvarel.sdkone.offerwall.o?)
            }
        }
    }
}
