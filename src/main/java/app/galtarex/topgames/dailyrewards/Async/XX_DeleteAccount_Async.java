/*
 * Sends a delete-account request and reacts to the decrypted reply. The constructor shows a
 * progress loader, builds a JSON body from stored user values, the stored FCMregId, device details
 * and the current UTC time, encrypts it with the instance's XX_Cipher and enqueues it through
 * Retrofit. handleResponse decrypts the reply with the same cipher into an
 * XX_DailyMilestoneResponseModel. Statuses "5" and "1" both lead to handleStatusFive. Other
 * statuses store any returned token and points and show the server message.
 */
package app.galtarex.topgames.dailyrewards.Async;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.galtarex.topgames.dailyrewards.Api.XX_ApiClient;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiInterface;
import app.galtarex.topgames.dailyrewards.Model.XX_ApiResponse;
import app.galtarex.topgames.dailyrewards.Model.XX_DailyMilestoneResponseModel;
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

public class XX_DeleteAccount_Async {

    public final Activity activity;
    public final XX_Cipher cipher;

    public XX_DeleteAccount_Async(final Activity activity) {
        this.activity = activity;
        cipher = new XX_Cipher();

        try {
            // The loader is shown before the request is built, so every exit path below dismisses
            // it: onFailure, the catch here, and the start of handleResponse.
            XX_CommonMethods.showProgressLoader(activity);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FCTETYGFD", XX_SharedPrefs.getInstance().getString("userId"));
            jsonObject.put("CHGVHGFH", XX_SharedPrefs.getInstance().getString("userToken"));
            jsonObject.put("CGFVTYETF", XX_SharedPrefs.getInstance().getString("FCMregId"));
            jsonObject.put("PHJ567YF", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            jsonObject.put("Q4TFGGDG", XX_SharedPrefs.getInstance().getString("AdID"));
            jsonObject.put("IG56DFSS", Build.MODEL);
            jsonObject.put("BGNVN", Build.VERSION.RELEASE);
            jsonObject.put("CTYE5Y", XX_SharedPrefs.getInstance().getString("AppVersion"));
            jsonObject.put("OGH5RDFTC", XX_SharedPrefs.getInstance().getInt("totalOpen"));
            jsonObject.put("ZSG56TYGG", XX_SharedPrefs.getInstance().getInt("todayOpen"));
            // Of the requests in this document, only this body carries the current UTC time and
            // the FCMregId value.
            jsonObject.put("XCFVXVX", XX_CommonMethods.getCurrentUTCTime(activity));
            int randomNo = XX_CommonMethods.getRandomNumber();
            jsonObject.put("RANDOM", randomNo);


            XX_ApiInterface apiInterface = XX_ApiClient.getRetrofit().create(XX_ApiInterface.class);

            // These two results are unused; the call encrypts the JSON again.
            jsonObject.toString();
            XX_Cipher.bytesToHex(cipher.encrypt(jsonObject.toString()));

            // Arguments are the stored userToken, the random number as text, and the hex form of
            // the encrypted body, which also holds that same random number.
            Call<XX_ApiResponse> call = apiInterface.deleteAccount(XX_SharedPrefs.getInstance().getString("userToken"), String.valueOf(randomNo), XX_Cipher.bytesToHex(cipher.encrypt(jsonObject.toString())));

            call.enqueue(new Callback<XX_ApiResponse>() {
                @Override
                public void onResponse(Call<XX_ApiResponse> call, Response<XX_ApiResponse> response) {
                    // A non-2xx reply gives a null body in Retrofit; handleResponse still
                    // dismisses the loader first, then throws on getEncrypt() and shows the alert.
                    XX_ApiResponse responseModel = response.body();
                    handleResponse(responseModel);
                }

                @Override
                public void onFailure(Call<XX_ApiResponse> call, Throwable throwable) {
                    // The loader is dismissed before the alert so it does not stay over the
                    // dialog; a cancelled call only dismisses it.
                    XX_CommonMethods.dismissProgressLoader();
                    if (!call.isCanceled()) {
                        XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }
            });


        } catch (Exception e) {
            // If building the request fails, the loader is cleared and the error is logged, but no
            // alert is shown.
            XX_CommonMethods.dismissProgressLoader();
            e.printStackTrace();
        }
    }

    private void handleResponse(XX_ApiResponse responseModel) {
        XX_DailyMilestoneResponseModel finalModel;
        try {
            // Dismissed before anything that can throw, so every reply outcome clears the loader,
            // a failed decrypt included.
            XX_CommonMethods.dismissProgressLoader();
            String decryptedJson = new String(cipher.decrypt(responseModel.getEncrypt()));
            finalModel = new Gson().fromJson(decryptedJson, XX_DailyMilestoneResponseModel.class);
            new Gson().toJson(finalModel);

            // A reply without a status makes getStatus() null, which throws here and ends in the
            // catch's alert.
            if (finalModel.getStatus().equals("5")) {
                XX_CommonMethods.handleStatusFive(activity);
            } else {
                // The token and points are saved for every status except "5", including "1",
                // before the status "1" branch runs.
                if (!XX_CommonMethods.isStringNullOrEmpty(finalModel.getUserToken())) {
                    XX_SharedPrefs.getInstance().putString("userToken", finalModel.getUserToken());
                }
                // EarnedPoints is stored as the reply's string; a null or empty value leaves the
                // previous value in place.
                if (!XX_CommonMethods.isStringNullOrEmpty(finalModel.getEarningPoint())) {
                    XX_SharedPrefs.getInstance().putString("EarnedPoints", finalModel.getEarningPoint());
                }
                // Status "1" takes the same handleStatusFive path as "5", but only after the
                // values above are stored; any other status shows the server message, and shows
                // nothing when that message is null or empty.
                if (finalModel.getStatus().equals("1")) {
                    XX_CommonMethods.handleStatusFive(activity);
                } else {
                    if (!XX_CommonMethods.isStringNullOrEmpty(finalModel.getMessage())) {
                        XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), finalModel.getMessage(), false);
                    }
                }
                // This runs for every status except "5", so for status "1" the event fires after
                // handleStatusFive.
                if (!XX_CommonMethods.isStringNullOrEmpty(finalModel.getTigerInApp())) {
                    FirebaseInAppMessaging.getInstance().triggerEvent(finalModel.getTigerInApp());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
        }
    }
}
