package app.galtarex.topgames.dailyrewards;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import org.robolectric.Shadows;

import java.lang.reflect.Field;

import app.galtarex.topgames.dailyrewards.Controller.XX_ApplicationController;

/**
 * The manifest's Application as the system starts it: the system creates the manifest's content
 * providers (Firebase's and androidx.startup's among them) between attaching the Application and
 * its onCreate, which Robolectric does not do by itself. The system also names the app's default
 * process after its package in its ApplicationInfo, which WorkManager checks before it runs work.
 * An online device's default network is validated, which WorkManager's network constraint asks for.
 */
public class TestApplication extends XX_ApplicationController {

    @Override
    protected void attachBaseContext(Context base) {
        // Has to run first: getApplicationInfo, getSystemService and getPackageManager below all
        // go through the base context.
        super.attachBaseContext(base);
        getApplicationInfo().processName = getPackageName();
        ConnectivityManager connectivity = getSystemService(ConnectivityManager.class);
        NetworkCapabilities network = connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
        Shadows.shadowOf(network).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(network).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), network);
        try {
            // Each test is a fresh process for the app, but OneSignal keeps its activity lifecycle
            // listener in a static field and registers it only with the JVM's first Application;
            // androidx.startup and WorkManager keep their JVM-wide instances the same way.
            clear("com.onesignal.ActivityLifecycleListener", "instance");
            // Cleared ahead of the provider loop, so the providers attached below build new
            // instances for this Application instead of reusing the previous test's.
            clear("androidx.startup.AppInitializer", "sInstance");
            clear("androidx.work.impl.WorkManagerImpl", "sDelegatedInstance", "sDefaultInstance");
            for (ProviderInfo info : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                ((ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance()).attachInfo(this, info);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            // attachBaseContext can declare no checked exception, so a missing class, field or
            // package fails the Application's creation unchecked.
            throw new IllegalStateException(e);
        }
    }

    /** As the system's, known to the providers it starts before the Application's onCreate. */
    @Override
    public Context getApplicationContext() {
        return this;
    }

    /**
     * Null is passed as the receiver, so each named field has to be static; an absent class or
     * field throws.
     */
    private static void clear(String className, String... staticFields) throws ReflectiveOperationException {
        for (String name : staticFields) {
            Field field = Class.forName(className).getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
