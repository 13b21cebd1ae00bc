/*
 * Builds the session record for analytics by collecting device, time zone and app version data
 * under a fresh random session id. createDeviceLog picks the device identifier and, when no
 * advertising id is available, falls back to a random id kept on the DeviceIdentity it is given.
 * The advertising id lookup returns a ListenableFuture, which the local await extension turns into
 * a suspending call.
 */
package com.alvarel.caterpillar.analytics

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.ads.identifier.AdvertisingIdClient
import androidx.work.DirectExecutor
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun createSessionInfo(
    context: Context,
    allowAdvertisingId: Boolean,
    deviceIdentity: DeviceIdentity
): SessionInfo {
    val deviceLog = createDeviceLog(context, allowAdvertisingId, deviceIdentity)
    // displayName is the long name of the default time zone in the default locale, not its id.
    val geoInfo = GeoInfo(TimeZone.getDefault().displayName)
    // Only versionCode and versionName are read from the result.
    val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)
    // A null versionName is sent as an empty string.
    val appInfo = AppInfo(info.versionCode, info.versionName ?: "", context.packageName)
    // Each call generates a new UUID, so every call yields a distinct session id even on the same
    // device.
    return SessionInfo(
        UUID.randomUUID().toString(),
        context.packageName,
        deviceLog,
        geoInfo,
        appInfo
    )
}

suspend fun createDeviceLog(
    context: Context,
    allowAdvertisingId: Boolean,
    deviceIdentity: DeviceIdentity
): DeviceLog {
    // The advertising id is only queried when collecting it is allowed; otherwise a stored random id is used
    val advId = (if (allowAdvertisingId) getAdvertisingId(context) else null) ?: run {
        // This fallback also runs when collection is allowed but the lookup returns null. The id
        // is generated once and written back, so later calls with the same deviceIdentity reuse
        // it.
        if (deviceIdentity.advId.isEmpty()) {
            deviceIdentity.advId = UUID.randomUUID().toString()
        }
        deviceIdentity.advId
    }
    // osVersion is the API level as a float, so level 33 becomes 33.0. dm joins manufacturer and
    // model with a hyphen.
    return DeviceLog(
        osVersion = Build.VERSION.SDK_INT.toFloat(),
        advId = advId,
        dm = "${Build.MANUFACTURER}-${Build.MODEL}",
        os = Build.VERSION.RELEASE
    )
}

private suspend fun getAdvertisingId(context: Context): String? {
    // Any exception from the lookup becomes null, so the caller falls back to the stored id.
    return runCatching {
        val info = AdvertisingIdClient.getAdvertisingIdInfo(context).await()
        return@runCatching info.id
    }.getOrNull()
}

// Suspends until the future completes; cancelling the coroutine cancels the future
private suspend inline fun <R> ListenableFuture<R>.await(): R {
    // An already finished future is read without suspending, and ExecutionException is unwrapped
    // so callers see the underlying error.
    if (isDone) {
        try {
            return get()
        } catch (e: ExecutionException) {
            throw e.cause ?: e
        }
    }
    return suspendCancellableCoroutine { continuation ->
        addListener(Runnable {
            try {
                // Listeners run only after completion, so get() here does not block.
                continuation.resume(get())
            } catch (throwable: Throwable) {
                val cause = throwable.cause ?: throwable
                // A cancelled future cancels the coroutine instead of resuming it with an error.
                if (throwable is CancellationException) {
                    continuation.cancel(cause)
                } else {
                    continuation.resumeWithException(cause)
                }
            }
        }, DirectExecutor.INSTANCE)
        // cancel(false) does not interrupt a task that is already running.
        continuation.invokeOnCancellation { this@await.cancel(false) }
    }
}
