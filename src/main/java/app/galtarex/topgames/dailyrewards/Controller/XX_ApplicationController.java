/*
 * Application class that, on start-up, stores itself in the static instance, starts analytics,
 * tracks activities, subscribes to Firebase messaging topics, saves the app version and configures
 * OneSignal. Three offerwall setup methods each work out one user id and pass it to their SDK. The
 * native library loads with the class. Every setup method reads instance, so it works only after
 * onCreate has run.
 */
package app.galtarex.topgames.dailyrewards.Controller;

import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.ActivityManager;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;
import app.galtarex.topgames.dailyrewards.Utils.XX_ConstantsValues;
import app.galtarex.topgames.dailyrewards.Utils.XX_SharedPrefs;

import com.alvarel.caterpillar.analytics.AnalyticsClient;
import com.alvarel.caterpillar.analytics.AnalyticsConfig;
import com.google.firebase.messaging.FirebaseMessaging;
import com.onesignal.OneSignal;
import com.valmenex.ValmeNex;
import com.valmenex.d2;
import com.valmenex.TextUtils;
import com.alvarel.sdkone.offerwall.OfferWall;
import com.alvarel.sdkone.offerwall.OfferWallConfig;
import com.alvarel.sdkone.offerwall.models.OfferWallInitListener;

import io.adjump.offerwall.AdJump;

public class XX_ApplicationController extends Application {

    /**
     * Null until onCreate assigns it; the static initValmeNex and the other setup methods pass it
     * as the context.
     */
    public static XX_ApplicationController instance;

    /**
     * Holds the client built by the latest initAdJump call; each call replaces it.
     */
    public AdJump adJump;

    static {
        // Runs once when the class loads, before onCreate; a missing library raises
        // UnsatisfiedLinkError and the class cannot load.
        System.loadLibrary("dailyrewards");
    }

    public static void initValmeNex() {
        String uniqueId = "";

        // Without a stored isLogin value the user is a guest, so a device id of abc123 gives
        // GU_abc123; otherwise the saved userId is used.
        if(!TextUtils.hasStoredValue("isLogin")){
            uniqueId = "GU_" + XX_CommonMethods.getDeviceId();
        }
        else{
            uniqueId = XX_SharedPrefs.getInstance().getString("userId");
        }

        // The callbacks are empty, so success, failure and a repeated call all look the same to
        // the app.
        ValmeNex.getInstance().init(XX_ApplicationController.instance, "YOUR_PLAYTIME_APP_ID", uniqueId, new com.valmenex.listeners.OfferWallInitListener() {
            @Override
            public void onInitSuccess() {

            }

            @Override
            public void onInitFailed(String reason) {

            }

            @Override
            public void onAlreadyInitializing() {

            }
        });
    }

    public final void initAdJump(){
        String uniqueId = "";

        if(!TextUtils.hasStoredValue("isLogin")){
            uniqueId = "GU_" + XX_CommonMethods.getDeviceId();
        }
        else{
            uniqueId = XX_SharedPrefs.getInstance().getString("userId");
        }
        // The same guest-or-user id rule as initValmeNex, so every offerwall receives the same
        // identity.
        adJump = new AdJump(XX_ApplicationController.instance, uniqueId);

        // Run the AdJump initialisation task on the SDK's executor
        d2 initTask = new d2(adJump, new AdJump.InitialisationListener() {
            @Override
            public void a() {
            }
        }, 0);
        adJump.h.execute(initTask);
        if (adJump.g) {
            adJump.a();
        }

    }

    public final void initOfferWall(){

        String uniqueId = "";

        // The branches are in the opposite order to the other two methods but give the same id.
        if(TextUtils.hasStoredValue("isLogin")){
            uniqueId = XX_SharedPrefs.getInstance().getString("userId");
        }
        else{
            uniqueId = "GU_" + XX_CommonMethods.getDeviceId();
        }


        // The 600 by 300 ARGB_8888 loader background takes 600 × 300 × 4 = 720,000 bytes and is
        // filled with the primary colour.
        Bitmap backgroundBitmap = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888);

        Canvas backgroundCanvas = new Canvas(backgroundBitmap);
        backgroundCanvas.drawColor(getColor(R.color.colorPrimary));

        Bitmap foregroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_coin);


        OfferWallConfig config = new OfferWallConfig.Builder(XX_ApplicationController.instance, "YOUR_ALVAREL_APP_ID")
                .setUniqueId(uniqueId)
                .setLoaderBackgroundBitmap(backgroundBitmap)
                .setLoaderForegroundBitmap(foregroundBitmap)
                .setFullscreenEnabled(false)
                .build();

        // Any existing offer wall is torn down first, so a repeated call starts over with the
        // current id; an exception here is only printed and init still runs.
        try{
            OfferWall.destroy();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }

        OfferWall.init(config, new OfferWallInitListener() {
            @Override
            public void onInitSuccess() {

            }

            @Override
            public void a() {

            }
        });

    }


    @Override
    public final void onCreate() {
        super.onCreate();

        // Set first, so code reached from the rest of onCreate, or later, can use instance.
        instance = this;

        AnalyticsClient.init(this, new AnalyticsConfig(getPackageName(), XX_ConstantsValues.getUrl()));

        ActivityManager activityManager = new ActivityManager();
        registerActivityLifecycleCallbacks(activityManager);


        // The global topic is subscribed before the version lookup, so it stays even if the lookup
        // fails; a versionName of 2.1 adds topic globalV2.1 and stores 2.1 under AppVersion.
        FirebaseMessaging.getInstance().subscribeToTopic("global");
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            FirebaseMessaging.getInstance().subscribeToTopic("globalV" + version);
            XX_SharedPrefs.getInstance().putString("AppVersion", version);
        }
        catch (PackageManager.NameNotFoundException e) {
            // When the lookup fails, neither the versioned topic nor AppVersion is written.
            e.printStackTrace();
        }

        // Full SDK logging goes to logcat while on-screen log alerts stay off.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

        // OneSignal Initialization
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
    }


}
