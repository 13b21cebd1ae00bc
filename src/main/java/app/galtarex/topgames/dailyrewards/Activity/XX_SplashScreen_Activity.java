/*
 * Runs the launch screen. It counts daily and total opens, records whether the launch came from a
 * notification, reads the install referrer once, stores the advertising ID and messaging token,
 * and sends an encrypted device report whose reply decides what happens next. On the first day of
 * use the report waits for the referrer check to finish; on later days it is sent at the end of
 * onCreate. A status "1" reply starts SDKs and schedules a delayed runnable, while ad broadcasts
 * received between onStart and onStop cancel that runnable and call startNextScreen. Data passes
 * to later screens through XX_SharedPrefs keys.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.galtarex.topgames.dailyrewards.Api.XX_ApiClient;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiInterface;
import app.galtarex.topgames.dailyrewards.Controller.XX_ApplicationController;
import app.galtarex.topgames.dailyrewards.Model.XX_ApiResponse;
import app.galtarex.topgames.dailyrewards.Model.XX_MainResponseModel;
import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_Cipher;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;
import app.galtarex.topgames.dailyrewards.Utils.XX_ConstantsValues;
import app.galtarex.topgames.dailyrewards.Utils.XX_SharedPrefs;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.valmenex.TextUtils;
import com.valmenex.CallbackRunnable;

import org.json.JSONObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class XX_SplashScreen_Activity extends AppCompatActivity {

    /**
     * Exit status passed to System.exit when back is pressed.
     */
    public static final int ZERO_FLAG = 0;
    /**
     * Created only when a status "1" reply arrives and null until then, so every cancel site
     * checks it first.
     */
    public Handler timeoutHandler;
    public InstallReferrerClient referrerClient;
    /**
     * Registered in onStart and set back to null whenever it is unregistered; the null check
     * before each unregister avoids calling unregisterReceiver twice, which throws
     * IllegalArgumentException.
     */
    public BroadcastReceiver appOpenReceiver;
    public IntentFilter appOpenFilter;
    /**
     * Raw referrer string from the Play install referrer service; stays empty unless the OK case
     * fills it.
     */
    public String installReferrer = "";

    // Opens the next screen based on consent and login state
    public final void startNextScreen() {
        try {
            // Unregistering first means a broadcast arriving after navigation finds the receiver
            // gone, and the loaded branch's null check stops it from routing again.
            if (appOpenReceiver != null) {
                unregisterReceiver(appOpenReceiver);
                appOpenReceiver = null;
            }

            // Routing order: without consent the user goes to onboarding whatever the login state;
            // with consent, a user who has neither logged in nor skipped goes to sign-in; anyone
            // else reaches MainActivity. For example, consent accepted with isSkippedLogin true
            // leads to MainActivity even though isLogin is false.
            if (!XX_SharedPrefs.getInstance().getBoolean("isUserConsentAccepted")) {
                Intent loginIntent = new Intent(this, XX_OnBoarding_Activity.class);
                // NEW_TASK with CLEAR_TASK wipes the current task, so the splash is gone and back
                // from the next screen won't return here.
                startActivity(loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            } else if (!XX_SharedPrefs.getInstance().getBoolean("isLogin") && !XX_SharedPrefs.getInstance().getBoolean("isSkippedLogin")) {
                Intent loginIntent = new Intent(this, XX_SignIn_Activity.class);
                startActivity(loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            } else {
                Intent loginIntent = new Intent(this, MainActivity.class);
                startActivity(loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        // Cancels the pending delayed runnable so it cannot fire after the user leaves.
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        if (appOpenReceiver != null) {
            unregisterReceiver(appOpenReceiver);
            appOpenReceiver = null;
        }
        super.onBackPressed();
        // Ends the whole process after finishing, not just this activity.
        System.exit(ZERO_FLAG);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_xx_splash_screen);

        // Track daily and total app opens
        if (XX_SharedPrefs.getInstance().getString("appOpenDate").length() != 0 && XX_SharedPrefs.getInstance().getString("appOpenDate").equals(XX_CommonMethods.getCurrentDate())) {
            // totalOpen counts distinct days on which the app was opened, not launches, because it
            // only grows when the stored date differs from today. Example: a first launch stores
            // today's date and makes totalOpen and todayOpen 1; a second launch that day makes
            // todayOpen 2 while totalOpen stays 1; the next day todayOpen resets to 1 and
            // totalOpen becomes 2.
            XX_SharedPrefs.getInstance().setInt("todayOpen", XX_SharedPrefs.getInstance().getInt("todayOpen") + 1);
        } else {
            XX_SharedPrefs.getInstance().putString("appOpenDate", XX_CommonMethods.getCurrentDate());
            XX_SharedPrefs.getInstance().setInt("todayOpen", 1);
            XX_SharedPrefs.getInstance().setInt("totalOpen", XX_SharedPrefs.getInstance().getInt("totalOpen") + 1);
        }

        //====================================================
        // Received Notification Data
        // |==============  Start ==========================|
        try {
            // The notification payload arrives as a string extra named "bundle"; a blank or
            // whitespace-only value counts as no notification. If the extra exists but is not a
            // String, getString returns null and trim throws, so the catch also records false.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null && (bundle.containsKey("bundle")) && bundle.getString("bundle").trim().length() > 0) {
                XX_SharedPrefs.getInstance().putBoolean("isFromNotification", true);
                // Saved for later screens to read.
                XX_SharedPrefs.getInstance().putString("notificationData", getIntent().getExtras().getString("bundle"));
            } else {
                XX_SharedPrefs.getInstance().putBoolean("isFromNotification", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            XX_SharedPrefs.getInstance().putBoolean("isFromNotification", false);
        }
        // |=================  END ==========================|
        //====================================================

        // Referral Saved Data
        // start -------------------------------
        if (!TextUtils.hasStoredValue("isReferralChecked")) {
            // The flag is written before the connection starts, so it is set even when the service
            // never calls back.
            XX_SharedPrefs.getInstance().putBoolean("isReferralChecked", true);
            referrerClient = InstallReferrerClient.newBuilder(this).build();
            referrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerServiceDisconnected() {
                    // No need to implement
                }

                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    // On day one the report is sent from here rather than at the end of onCreate,
                    // so it follows the referrer outcome; response codes other than the three
                    // handled send no report.
                    switch (responseCode) {
                        case InstallReferrerClient.InstallReferrerResponse.OK:
                            // Connection established.
                            try {
                                ReferrerDetails response = referrerClient.getInstallReferrer();
                                if (response != null) {
                                    installReferrer = response.getInstallReferrer();
                                    if (installReferrer != null) {
                                        // Parses the query-style string into key/value pairs.
                                        // Example: "utm_source=app_referral&utm_content=abc" gives
                                        // utm_source → app_referral and utm_content → abc, so
                                        // ReferData becomes "abc". A repeated key keeps its last
                                        // value; a part without "=" makes substring throw into the
                                        // catch below, leaving ReferData unset.
                                        String[] paramList = installReferrer.split("&");
                                        Map<String, String> map = new LinkedHashMap<>();
                                        for (String param : paramList) {
                                            int index = param.indexOf("=");
                                            map.put(param.substring(0, index), param.substring(index + 1));
                                        }
                                        String referrer_source;
                                        referrer_source = map.get("utm_source");
                                        if (referrer_source != null) {
                                            if (referrer_source.equals("app_referral")) {
                                                XX_SharedPrefs.getInstance().putString("ReferData", map.get("utm_content"));
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The connection is only needed for this one read; onStop also ends it
                            // if the screen stops first.
                            referrerClient.endConnection();
                            if (XX_SharedPrefs.getInstance().getInt("totalOpen") == 1) {
                                new Get_HomeData_Async(XX_SplashScreen_Activity.this);
                            }
                            break;
                        // No break: an unsupported or unavailable service falls into the next
                        // case, so the first-day report is still sent, only without referrer data.
                        case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                            // API not available on the current Play Store app.
                        case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                            // Connection couldn't be established.
                            if (XX_SharedPrefs.getInstance().getInt("totalOpen") == 1) {
                                new Get_HomeData_Async(XX_SplashScreen_Activity.this);
                            }
                    }
                }
            });
        } else {
            // The referrer was handled on an earlier launch, so a first-day launch sends the
            // report at once.
            if (XX_SharedPrefs.getInstance().getInt("totalOpen") == 1) {
                new Get_HomeData_Async(this);
            }
        }
        // stop ---------------------------------

        @SuppressLint("StaticFieldLeak") AsyncTask<Void, Integer, String> task = new AsyncTask<Void, Integer, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // getAdvertisingIdInfo blocks and can't run on the main thread, hence the
                // background task. If Play services is missing or the call fails, adInfo stays
                // null and null is returned.
                AdvertisingIdClient.Info adInfo = null;
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String id = null;
                try {
                    if (adInfo != null) {
                        id = adInfo.getId();
                    }

                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                return id;
            }

            @Override
            protected void onPostExecute(String adId) {
                // Runs on the main thread and stores a null id as is. This write races with the
                // report request, so whichever finishes first decides whether the report carries
                // the new value.
                XX_SharedPrefs.getInstance().putString("AdID", adId);
            }
        }.execute();

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                // A failed token fetch keeps whatever FCMregId was stored before.
                if (!task.isSuccessful()) {
                    return;
                }
                // Get new FCM registration token
                String token = task.getResult();
                XX_SharedPrefs.getInstance().putString("FCMregId", token);
            }
        });
        // Later days send the report immediately; day one leaves it to the referrer branch above.
        if (XX_SharedPrefs.getInstance().getInt("totalOpen") != 1) {
            new Get_HomeData_Async(this);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Re-created on every start because onStop unregisters and clears it.
        appOpenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Both actions end the same way: the delayed runnable is cancelled and
                // startNextScreen runs. Only the loaded branch also checks that the receiver is
                // still registered.
                boolean adDismissed = intent.getAction().equals("APP_OPEN_ADD_DISMISSED");
                if (adDismissed) {
                    if (timeoutHandler != null) {
                        timeoutHandler.removeCallbacksAndMessages(null);
                    }
                    startNextScreen();
                } else {
                    try {
                        if (timeoutHandler != null) {
                            timeoutHandler.removeCallbacksAndMessages(null);
                        }
                        if (appOpenReceiver != null) {
                            startNextScreen();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        };
        appOpenFilter = new IntentFilter();
        appOpenFilter.addAction("APP_OPEN_ADD_LOADED");
        appOpenFilter.addAction("APP_OPEN_ADD_DISMISSED");

        // On API 26 and above the receiver is registered as not exported, so only broadcasts from
        // within the app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(appOpenReceiver, appOpenFilter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(appOpenReceiver, appOpenFilter);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        try {
            // Unregistering on stop keeps ad broadcasts sent while in the background from
            // navigating; onStart registers a fresh receiver.
            if (appOpenReceiver != null) {
                unregisterReceiver(appOpenReceiver);
                appOpenReceiver = null;
            }
            if (referrerClient != null) {
                referrerClient.endConnection();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sending happens entirely in the constructor: creating an instance builds the payload,
     * encrypts it and enqueues the call, and callers don't keep the object. As an inner class it
     * uses the outer activity's getApplication and timeoutHandler.
     */
    public class Get_HomeData_Async {

        public final Activity activity;
        /**
         * The same instance encrypts the request and decrypts the reply.
         */
        public final XX_Cipher cipher;
        /**
         * Logged-in users send their stored userToken; everyone else sends the value from
         * XX_ConstantsValues.getToken. It goes into the payload and also as the call's first
         * argument.
         */
        public String token;

        public Get_HomeData_Async(Activity activity) {
            this.activity = activity;
            cipher = new XX_Cipher();
            try {
                JSONObject jsonObject = new JSONObject();
                // Values read here come from earlier writes; on a first launch the token and
                // advertising ID tasks started in onCreate may not have finished yet.
                jsonObject.put("KLJ64SED", XX_SharedPrefs.getInstance().getString("FCMregId"));
                jsonObject.put("GH54ETYRTG", XX_SharedPrefs.getInstance().getString("AdID"));
                jsonObject.put("LO76TGFG", Build.MODEL);
                jsonObject.put("SDACSC", Build.VERSION.RELEASE);
                jsonObject.put("A4Y6TXGH", XX_SharedPrefs.getInstance().getString("AppVersion"));
                jsonObject.put("DFTGE5YTGH", XX_SharedPrefs.getInstance().getInt("totalOpen"));
                jsonObject.put("Y46TFGSD", XX_SharedPrefs.getInstance().getInt("todayOpen"));
                jsonObject.put("ZXCZXC", XX_CommonMethods.getDeviceInfo(activity));
                jsonObject.put("0UYGHSSD", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
                jsonObject.put("W45R4T", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
                if (XX_SharedPrefs.getInstance().getBoolean("isLogin")) {
                    jsonObject.put("S54YHGFD", XX_SharedPrefs.getInstance().getString("userId"));
                    jsonObject.put("4565HG", XX_SharedPrefs.getInstance().getString("userToken"));
                    token = XX_SharedPrefs.getInstance().getString("userToken");
                } else {
                    token = XX_ConstantsValues.getToken();
                    jsonObject.put("4565HG", token);
                }
                // The same random number goes inside the encrypted payload and as a separate plain
                // call argument.
                int random = XX_CommonMethods.getRandomNumber();
                jsonObject.put("RANDOM", random);
                // The JSON text is encrypted and hex-encoded before sending; the reply's encrypted
                // field is decrypted with the same cipher and parsed as XX_MainResponseModel.
                Call<XX_ApiResponse> call = XX_ApiClient.getRetrofit().create(XX_ApiInterface.class).getHomeData(token, String.valueOf(random), XX_Cipher.bytesToHex(cipher.encrypt(jsonObject.toString())));
                call.enqueue(new Callback<XX_ApiResponse>() {
                    @Override
                    public void onResponse(Call<XX_ApiResponse> call, Response<XX_ApiResponse> response) {
                        XX_ApiResponse responseObject = response.body();
                        try {
                            assert responseObject != null;
                            String jsonResponse = new Gson().toJson(responseObject);
                            String data = new String(cipher.decrypt(responseObject.getEncrypt()));
                            XX_MainResponseModel responseModel = new Gson().fromJson(data, XX_MainResponseModel.class);

                            XX_SharedPrefs.getInstance().putString("isShowWhatsAppAuth", responseModel.getIsShowWhatsAppAuth());
                            XX_SharedPrefs.getInstance().putString("fakeEarningPoint", responseModel.getFakeEarningPoint());
                            // The whole decoded reply is stored for other screens; the server's
                            // userToken replaces the stored one only when non-empty.
                            XX_SharedPrefs.getInstance().putString("HomeData", new Gson().toJson(responseModel));
                            if (!XX_CommonMethods.isStringNullOrEmpty(responseModel.getUserToken())) {
                                XX_SharedPrefs.getInstance().putString("userToken", responseModel.getUserToken());
                            }
                            // Only status "1" schedules the move to the next screen. "0" shows a
                            // dialog, and any other value leaves the splash open. A null status, or
                            // an error reply with no body, throws into the catch, which shows the
                            // failure dialog.
                            if (responseModel.getStatus().equals("5")) {
                                XX_CommonMethods.handleStatusFive(activity);
                            } else if (responseModel.getStatus().equals("1")) {
                                if (!XX_CommonMethods.isStringNullOrEmpty(responseModel.getEarningPoint())) {
                                    XX_SharedPrefs.getInstance().putString("EarnedPoints", responseModel.getEarningPoint());
                                }
                                // ==== To Initialize IN APP ADS CONTAINER ===
                                if (!XX_CommonMethods.isStringNullOrEmpty(responseModel.getIsShowAdjump()) && responseModel.getIsShowAdjump().matches("1")){
                                    ((XX_ApplicationController) getApplication()).initAdJump();
                                }
                                // matches("1") needs the whole value to be exactly "1". The offer
                                // wall starts only for logged-in users, while the ad-jump and
                                // Playtime inits depend only on their own flags.
                                if (XX_SharedPrefs.getInstance().getBoolean("isLogin")) {
                                    if (!XX_CommonMethods.isStringNullOrEmpty(responseModel.getIsShowAlvaRel()) && responseModel.getIsShowAlvaRel().matches("1")) {
                                        ((XX_ApplicationController) getApplication()).initOfferWall();
                                    }
                                }

                                // Initialize the Playtime SDK when enabled
                                if (!XX_CommonMethods.isStringNullOrEmpty(responseModel.getIsShowPlaytimeSDK()) && responseModel.getIsShowPlaytimeSDK().matches("1")) {
                                    ((XX_ApplicationController) getApplication()).initValmeNex();
                                }
                                // After two seconds the handler runs CallbackRunnable with this
                                // activity and 8; an ad broadcast before then cancels it and moves
                                // on directly.
                                timeoutHandler = new Handler();
                                timeoutHandler.postDelayed(new CallbackRunnable(XX_SplashScreen_Activity.this, 8), 2000);
                            } else if (responseModel.getStatus().equals("0")) {
                                String app_name = getString(R.string.app_name);
                                XX_CommonMethods.showAlertDialog(activity, app_name, responseModel.getMessage(), true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Decrypt and parse failures show the same message as a network
                            // failure.
                            XX_CommonMethods.showAlertDialog(activity, getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", true);
                        }

                    }

                    @Override
                    public void onFailure(Call<XX_ApiResponse> call, Throwable t) {

                        // A cancelled call is not a network failure, so no dialog is shown.
                        if (!call.isCanceled()) {
                            String app_name = getString(R.string.app_name);
                            XX_CommonMethods.showAlertDialog(activity, app_name, "Oops! This service is taking too much time to respond. please check your internet connection & try again.", true);
                        }
                    }
                });
            } catch (Exception e) {
                // Failures while building the request are only logged; with no call enqueued, no
                // reply arrives to move the splash on.
                e.printStackTrace();
            }
        }

    }


}
