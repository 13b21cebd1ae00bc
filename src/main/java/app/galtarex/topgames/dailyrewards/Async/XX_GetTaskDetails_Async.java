/*
 * Requests the details of one task, identified by the appId passed in, and shows them on the task
 * details screen. The constructor shows the progress loader, builds a JSON body of user, token and
 * device values and open counts, and enqueues the Retrofit getTaskDetails call.
 * TaskDetailsCallback dismisses the loader, decrypts the reply and parses it into
 * XX_TaskDetailsResponseModel. It stores any new token, then either shows the details or alerts
 * with the server's message, depending on the status.
 */
package app.galtarex.topgames.dailyrewards.Async;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.galtarex.topgames.dailyrewards.Activity.XX_TaskDetails_Activity;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiClient;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiInterface;
import app.galtarex.topgames.dailyrewards.Model.XX_ApiResponse;
import app.galtarex.topgames.dailyrewards.Model.XX_TaskDetailsResponseModel;
import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_Cipher;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;
import app.galtarex.topgames.dailyrewards.Utils.XX_ConstantsValues;
import app.galtarex.topgames.dailyrewards.Utils.XX_SharedPrefs;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class XX_GetTaskDetails_Async {
    public final Activity activity;
    public final XX_Cipher cipher;

    /**
     * Creating an instance sends the request at once. The loader shown here is dismissed by the
     * catch below if setup throws, and otherwise by the callback.
     */
    public XX_GetTaskDetails_Async(Activity ctx, String appId) {
        activity = ctx;
        cipher = new XX_Cipher();
        try {
            XX_CommonMethods.showProgressLoader(ctx);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("AR34TSD", XX_SharedPrefs.getInstance().getString("userId"));
            // A logged-in user sends the stored userToken, and anyone else sends
            // XX_ConstantsValues.getToken(). The first argument of getTaskDetails repeats the same
            // choice.
            jsonObject.put("SER43534", XX_SharedPrefs.getInstance().getBoolean("isLogin") ? XX_SharedPrefs.getInstance().getString("userToken") : XX_ConstantsValues.getToken());
            // The caller's appId is sent unchanged and is the only per-task value in the body.
            jsonObject.put("DFW435S", appId);
            jsonObject.put("MNBR235RE", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            jsonObject.put("TRET34DF", XX_SharedPrefs.getInstance().getString("AdID"));
            jsonObject.put("TDSF54FAZ", Build.MODEL);
            jsonObject.put("DRTY67", Build.VERSION.RELEASE);
            jsonObject.put("FGE34T6F", XX_SharedPrefs.getInstance().getString("AppVersion"));
            jsonObject.put("ZXGT45TDF", XX_SharedPrefs.getInstance().getInt("totalOpen"));
            jsonObject.put("DF2E4DF", XX_SharedPrefs.getInstance().getInt("todayOpen"));

            // The same ANDROID_ID value read above is sent again under a second key.
            jsonObject.put("FDGDFG", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            // The random number goes into the body under RANDOM and, as a string, into the second
            // argument of the call. For example, 730 is sent as 730 and as "730".
            int iRandom = XX_CommonMethods.getRandomNumber();
            jsonObject.put("RANDOM", iRandom);
            XX_ApiInterface api = XX_ApiClient.getRetrofit().create(XX_ApiInterface.class);
            jsonObject.toString();
            Call<XX_ApiResponse> call = api.getTaskDetails(XX_SharedPrefs.getInstance().getBoolean("isLogin") ? XX_SharedPrefs.getInstance().getString("userToken") : XX_ConstantsValues.getToken(), String.valueOf(iRandom), jsonObject.toString());
            call.enqueue(new TaskDetailsCallback(this, ctx));
        } catch (Exception e) {
            // Only setup failures reach this catch; no callback will run, so the loader is
            // dismissed here.
            XX_CommonMethods.dismissProgressLoader();
            e.printStackTrace();
        }
    }

    /**
     * Handles the one reply to this request. It holds the request for its cipher and activity,
     * plus the same activity directly, which is used by the catch and by onFailure.
     */
    static final class TaskDetailsCallback implements Callback<XX_ApiResponse> {
        public final XX_GetTaskDetails_Async taskDetailsAsync;
        public final Activity activity;

        @Override
        public void onResponse(Call<XX_ApiResponse> call, Response<XX_ApiResponse> response) {
            XX_ApiResponse encryptedReply = response.body();
            try {
                XX_CommonMethods.dismissProgressLoader();
                // The reply holds an encrypted string. It is decrypted with the request's
                // XX_Cipher, and the resulting bytes are parsed by Gson.
                String decryptedJson = new String(taskDetailsAsync.cipher.decrypt(encryptedReply.getEncrypt()));
                XX_TaskDetailsResponseModel tigerTaskDetailsResponseModel = new Gson().fromJson(decryptedJson, XX_TaskDetailsResponseModel.class);
                new Gson().toJson(tigerTaskDetailsResponseModel);
                // Status "5" goes to handleStatusFive and returns, skipping the token update and
                // the in-app event.
                if (tigerTaskDetailsResponseModel.getStatus().equals("5")) {
                    XX_CommonMethods.handleStatusFive(taskDetailsAsync.activity);
                    return;
                }
                // A non-empty token from the reply replaces the stored userToken for later
                // logged-in requests.
                if (!XX_CommonMethods.isStringNullOrEmpty(tigerTaskDetailsResponseModel.getUserToken())) {
                    XX_SharedPrefs.getInstance().putString("userToken", tigerTaskDetailsResponseModel.getUserToken());
                }
                // Only status "1" shows the details, and only when the caller is
                // XX_TaskDetails_Activity; for any other activity nothing is shown.
                if (tigerTaskDetailsResponseModel.getStatus().equals("1")) {
                    if (taskDetailsAsync.activity instanceof XX_TaskDetails_Activity) {
                        ((XX_TaskDetails_Activity) taskDetailsAsync.activity).showTaskDetails(tigerTaskDetailsResponseModel);
                    }
                } else if (tigerTaskDetailsResponseModel.getStatus().equals("0")) {
                    // Statuses "0" and "2" both show the server's message in an alert instead of
                    // the details. Any other status shows nothing.
                    XX_CommonMethods.showAlertDialog(taskDetailsAsync.activity, taskDetailsAsync.activity.getString(R.string.app_name), tigerTaskDetailsResponseModel.getMessage(), false);
                } else if (tigerTaskDetailsResponseModel.getStatus().equals("2")) {
                    XX_CommonMethods.showAlertDialog(taskDetailsAsync.activity, taskDetailsAsync.activity.getString(R.string.app_name), tigerTaskDetailsResponseModel.getMessage(), false);
                }
                // A non-empty in-app event name is triggered in Firebase In-App Messaging for
                // every status that gets this far.
                if (!XX_CommonMethods.isStringNullOrEmpty(tigerTaskDetailsResponseModel.getTigerInApp())) {
                    FirebaseInAppMessaging.getInstance().triggerEvent(tigerTaskDetailsResponseModel.getTigerInApp());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A null body, failed decryption, bad JSON or a null status all end here with the
                // generic connection alert.
                XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
            }
        }

        @Override
        public void onFailure(Call<XX_ApiResponse> call, Throwable t) {
            XX_CommonMethods.dismissProgressLoader();
            // A cancelled call ends silently; other failures show the alert after the loader is
            // dismissed.
            if (!call.isCanceled()) {
                XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
            }
        }

        public TaskDetailsCallback(XX_GetTaskDetails_Async taskDetailsRequest, Activity activity) {
            taskDetailsAsync = taskDetailsRequest;
            this.activity = activity;
        }
    }
}
