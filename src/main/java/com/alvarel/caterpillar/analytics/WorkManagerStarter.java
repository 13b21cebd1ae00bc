package com.alvarel.caterpillar.analytics;

import android.app.Application;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;

/**
 * Starts WorkManager for an Application as its startup provider would. One left over from an
 * earlier Application of this process (as under Robolectric, one per test) is replaced, so the
 * sync job always runs against this Application's data.
 */
final class WorkManagerStarter {
    static WorkManager start(Application application) {
        WorkManagerImpl current = WorkManagerImpl.getInstance();
        if (current == null || current.getApplicationContext() != application.getApplicationContext()) {
            WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createWorkManager(application, new Configuration.Builder().build()));
        }
        return WorkManager.getInstance(application);
    }
}
