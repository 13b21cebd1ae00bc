/*
 * Robolectric tests that send screens and logged events through the analytics pipeline, then check
 * the batches stored in Room and the events the test backend received. The helpers read the Room
 * table off the main thread, look up the sync job's WorkInfo by its fixed UUID, and count events
 * by name in a batch's JSON payload. The offline tests start an Application whose backend URL is
 * localhost:1, so uploads fail and the batches remain stored.
 */
package app.galtarex.topgames.dailyrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.galtarex.topgames.dailyrewards.Activity.XX_ScanAndPayDetails_Activity;
import app.galtarex.topgames.dailyrewards.Activity.XX_ScanAndPay_Activity;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

import com.alvarel.caterpillar.analytics.BatchedEventRecord;
import com.alvarel.caterpillar.analytics.WorkerConstants;
import com.alvarel.caterpillar.analytics.implementation.room.RoomEventStore;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** Job 34: the app's events and screens are batched, stored and uploaded. */
public class AnalyticsTest extends AppTest {

    @Test
    public void screensAndLoggedEventsAreUploadedWithSessionDetails() {
        // Waits until startup has stored at least one batch before the test logs anything.
        waitFor(() -> !stored().isEmpty());
        Activity scan = start(XX_ScanAndPay_Activity.class);
        XX_CommonMethods.logEvent(scan, "Analytics_check", "scan opened");
        waitFor(() -> stored().stream().anyMatch(r -> r.getPayload().contains("Analytics_check")));
        start(XX_ScanAndPayDetails_Activity.class);
        // Waits until the upload reaches the test backend, whose events list fills as requests
        // arrive.
        waitFor(() -> uploaded(e -> e.get("name").getAsString().equals("Analytics_check")) != null);

        JsonObject logged = uploaded(e -> e.get("name").getAsString().equals("Analytics_check"));
        assertEquals("scan opened", logged.getAsJsonObject("properties").getAsJsonObject("ep").get("action").getAsString());
        assertEquals(Build.MANUFACTURER + "-" + Build.MODEL, logged.getAsJsonObject("device").get("dm").getAsString());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), logged.getAsJsonObject("app").get("pn").getAsString());
        // A resumed-screen event that carries the same session id shows that screens and logged
        // events share one session.
        assertNotNull(uploaded(e -> e.get("name").getAsString().equals("activity_resumed") && e.get("session_id").equals(logged.get("session_id"))
                && e.getAsJsonObject("properties").getAsJsonObject("ep").get("screen_class").getAsString().equals("Activity.XX_ScanAndPay_Activity")));
        waitFor(() -> stored().stream().noneMatch(r -> r.getPayload().contains("Analytics_check")));
    }

    /** Offline, so the batches stay stored. */
    @Test
    @Config(application = OfflineApplication.class)
    public void eventsAreStoredInBatchesOfTenOrAfterAPause() {
        waitFor(() -> !stored().isEmpty());
        for (int i = 0; i < 12; i++) {
            XX_CommonMethods.logEvent(null, "Batched", "event " + i);
        }
        waitFor(() -> stored().stream().mapToInt(r -> count(r, "Batched")).sum() == 12);
        // Twelve events split into one full batch of ten and a batch of two that is stored after
        // the pause, so the sorted counts read [2, 10].
        assertEquals(List.of(2, 10), stored().stream().map(r -> count(r, "Batched")).filter(n -> n > 0).sorted().collect(Collectors.toList()));
    }

    @Test
    @Config(application = OfflineApplication.class)
    public void batchWhoseUploadFailsStaysStoredForARetry() {
        waitFor(() -> !stored().isEmpty());
        XX_CommonMethods.logEvent(null, "Offline", "sync");
        // After the first sync run, a state back at ENQUEUED is how WorkInfo shows that the job
        // returned a retry.
        waitFor(() -> sync() != null && sync().getRunAttemptCount() == 1 && sync().getState() == WorkInfo.State.ENQUEUED);
        // The startup batch, found by its single session_start event, must have been marked FAILED
        // exactly once, so its retryCount is 1.
        BatchedEventRecord session = stored().stream().filter(r -> count(r, "session_start") == 1).findFirst().get();
        assertEquals(BatchedEventRecord.EventStatus.FAILED, session.getStatus());
        assertEquals(1, session.getRetryCount());
    }

    @Test
    public void batchTheServerAnswersWithAnErrorStaysStoredForARetry() {
        waitFor(() -> !stored().isEmpty());
        // Makes the backend answer the next analytics request with HTTP 500, so a server that
        // refuses a batch takes the same retry path as one that can't be reached.
        backend.analytics.failNext(500);
        XX_CommonMethods.logEvent(null, "Refused", "sync");
        waitFor(() -> sync() != null && sync().getRunAttemptCount() == 1 && sync().getState() == WorkInfo.State.ENQUEUED);
        BatchedEventRecord session = stored().stream().filter(r -> count(r, "session_start") == 1).findFirst().get();
        assertEquals(BatchedEventRecord.EventStatus.FAILED, session.getStatus());
        assertEquals(1, session.getRetryCount());
    }

    /** The state of the sync job. */
    private static WorkInfo sync() {
        try {
            // get() blocks on WorkManager's future; any exception is rethrown unchecked, so
            // callers can use this inside lambdas.
            return WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfoById(WorkerConstants.INSTANCE.getWORKER_MAN_UNIQUE_SYNC_JOB_UUID()).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app as started while its server can't be reached. */
    public static class OfflineApplication extends TestApplication {
        @Override
        protected void attachBaseContext(Context base) {
            // Set before super.attachBaseContext, so the URL is in place before the Application's
            // startup reads it.
            System.setProperty("dailyrewards.backend.url", "http://localhost:1/");
            super.attachBaseContext(base);
        }
    }

    private static int count(BatchedEventRecord record, String name) {
        int n = 0;
        // Each payload is a JSON array of event objects; a batch without the name counts 0.
        for (JsonElement event : JsonParser.parseString(record.getPayload()).getAsJsonArray()) {
            n += event.getAsJsonObject().get("name").getAsString().equals(name) ? 1 : 0;
        }
        return n;
    }

    private static List<BatchedEventRecord> stored() {
        Context app = RuntimeEnvironment.getApplication();
        // Room rejects queries on the main thread, so the read runs on the common pool and join
        // waits for it.
        return CompletableFuture.supplyAsync(() -> RoomEventStore.Companion.get(app).getBatchedDatabase().eventDao().getAll()).join();
    }

    private static JsonObject uploaded(Predicate<JsonObject> event) {
        // The backend adds to this list from its own threads, so the list is read while holding
        // its lock.
        synchronized (backend.analytics.events) {
            return backend.analytics.events.stream().filter(event).findFirst().orElse(null);
        }
    }
}
