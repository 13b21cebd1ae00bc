/*
 * Sends one encrypted request to saveQuickTask. It holds the quick task id and points, the saved
 * user id and token, the open counters, the advertising id, the app version, the device model and
 * the Android id. The reply is decrypted into an XX_MainResponseModel. Unless its status is "5",
 * the reply refreshes the stored token and earned points, tells the home screen to remove the task
 * row with a success flag, and may fire a Firebase in-app messaging event.
 */
package app.galtarex.topgames.dailyrewards.Async;

import android.os.Build;
import android.provider.Settings;

import app.galtarex.topgames.dailyrewards.Activity.MainActivity;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiClient;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiInterface;
import app.galtarex.topgames.dailyrewards.Model.XX_ApiResponse;
import app.galtarex.topgames.dailyrewards.Model.XX_MainResponseModel;
import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_Cipher;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;
import app.galtarex.topgames.dailyrewards.Utils.XX_SharedPrefs;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Saves the reward of a finished quick task, then has the home screen drop its row.
 */
public class XX_SaveQuickTaskAsync {
    public final MainActivity activity;
    public final XX_Cipher cipher;

    public XX_SaveQuickTaskAsync(MainActivity activity, String points, String id) {
        this.activity = activity;
        this.cipher = new XX_Cipher();
        try {
            XX_CommonMethods.showProgressLoader(activity);
            JSONObject jObject = new JSONObject();
            jObject.put("QTK45IDX", id);
            jObject.put("QTK45PTS", points);
            jObject.put("D5DFVCFX", XX_SharedPrefs.getInstance().getString("userId"));
            jObject.put("CVBGCVB", XX_SharedPrefs.getInstance().getString("userToken"));
            // totalOpen and todayOpen are read as ints from shared preferences, so they go into
            // the JSON as numbers, not strings.
            jObject.put("SDRSR", XX_SharedPrefs.getInstance().getInt("totalOpen"));
            jObject.put("565FGF", XX_SharedPrefs.getInstance().getInt("todayOpen"));
            jObject.put("BVGH5V", XX_SharedPrefs.getInstance().getString("AdID"));
            jObject.put("SZXCZC", XX_SharedPrefs.getInstance().getString("AppVersion"));
            jObject.put("CVXFC", Build.MODEL);
            jObject.put("DGBVXC", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            int rand = XX_CommonMethods.getRandomNumber();
            jObject.put("RANDOM", rand);

            XX_ApiInterface apiInterface = XX_ApiClient.getRetrofit().create(XX_ApiInterface.class);
            // The first argument here is always the saved userToken, with no fallback for a
            // logged-out user. The random number passed as a string is the same one placed inside
            // the encrypted body.
            Call<XX_ApiResponse> callAsync = apiInterface.saveQuickTask(XX_SharedPrefs.getInstance().getString("userToken"), String.valueOf(rand), XX_Cipher.bytesToHex(cipher.encrypt(jObject.toString())));
            callAsync.enqueue(new Callback<XX_ApiResponse>() {
                @Override
                public void onResponse(Call<XX_ApiResponse> call, Response<XX_ApiResponse> response) {
                    // response.body() is taken outside the try, but a null body only fails at
                    // getEncrypt inside it, so it still ends in the alert below.
                    XX_ApiResponse mainResponse = response.body();
                    try {
                        XX_CommonMethods.dismissProgressLoader();
                        String decryptedJson = new String(cipher.decrypt(mainResponse.getEncrypt()));
                        XX_MainResponseModel replyModel = new Gson().fromJson(decryptedJson, XX_MainResponseModel.class);
                        // Status "5" returns at once, before the token, the points or the task row
                        // are touched.
                        if (replyModel.getStatus().equals("5")) {
                            XX_CommonMethods.handleStatusFive(activity);
                            return;
                        }
                        // Empty or missing values leave the stored userToken and EarnedPoints as
                        // they were. EarnedPoints is stored as the server's string.
                        if (!XX_CommonMethods.isStringNullOrEmpty(replyModel.getUserToken()))
                            XX_SharedPrefs.getInstance().putString("userToken", replyModel.getUserToken());
                        if (!XX_CommonMethods.isStringNullOrEmpty(replyModel.getEarningPoint()))
                            XX_SharedPrefs.getInstance().putString("EarnedPoints", replyModel.getEarningPoint());
                        // A status other than "1" shows the server's message, yet the row removal
                        // below still runs, with false as its second argument.
                        if (!replyModel.getStatus().equals("1"))
                            XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), replyModel.getMessage(), false);
                        activity.removeQuickTask(id, replyModel.getStatus().equals("1"));
                        // When tigerInApp is present, it is passed as the event name to
                        // FirebaseInAppMessaging.triggerEvent.
                        if (!XX_CommonMethods.isStringNullOrEmpty(replyModel.getTigerInApp()))
                            FirebaseInAppMessaging.getInstance().triggerEvent(replyModel.getTigerInApp());
                    } catch (Exception e) {
                        e.printStackTrace();
                        XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }

                @Override
                public void onFailure(Call<XX_ApiResponse> call, Throwable t) {
                    XX_CommonMethods.dismissProgressLoader();
                    if (!call.isCanceled()) {
                        XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }
            });
        } catch (Exception e) {
            // Any exception while building or enqueuing the request only dismisses the loader and
            // logs the stack trace; the user sees no alert.
            XX_CommonMethods.dismissProgressLoader();
            e.printStackTrace();
        }
    }
}
