/*
 * Reports a shared task to the server and passes a successful reply back to the task-details
 * screen. The constructor shows a progress loader, builds JSON from the task id, stored user
 * values including the FCM registration id, the device model and the Android ID, adds a random
 * number, encrypts and hex-encodes it, and enqueues a Retrofit call. The callback decrypts the
 * reply with the same cipher and parses it into XX_InviteResponseModel. On status "1" it tags the
 * reply with the taskType given at construction before calling handleShareResponse.
 */
package app.galtarex.topgames.dailyrewards.Async;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.galtarex.topgames.dailyrewards.Activity.XX_TaskDetails_Activity;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiClient;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiInterface;
import app.galtarex.topgames.dailyrewards.Model.XX_ApiResponse;
import app.galtarex.topgames.dailyrewards.Model.XX_InviteResponseModel;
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

public class XX_SaveShareTask_Async {
    /**
     * Declared as plain Activity, so the success path casts it back to XX_TaskDetails_Activity to
     * call handleShareResponse.
     */
    public final Activity activity;
    /**
     * Not sent in the request; kept because the callback runs after the constructor returns and
     * copies it onto the reply model on success.
     */
    public final String taskType;
    public final XX_Cipher cipher;

    /**
     * Starting the request is a side effect of construction; taskId goes into the body unchanged.
     */
    public XX_SaveShareTask_Async(XX_TaskDetails_Activity activity, String taskId, String taskType) {
        this.activity = activity;
        this.cipher = new XX_Cipher();
        this.taskType = taskType;
        try {
            XX_CommonMethods.showProgressLoader(activity);
            JSONObject jObject = new JSONObject();

            jObject.put("P78RTGFC", taskId);
            jObject.put("D5DFVCFX", XX_SharedPrefs.getInstance().getString("userId"));
            jObject.put("CVBGCVB", XX_SharedPrefs.getInstance().getString("userToken"));
            // This body includes the stored FCMregId value and omits the OS release that the other
            // two requests send.
            jObject.put("CXGF45D", XX_SharedPrefs.getInstance().getString("FCMregId"));
            jObject.put("SDRSR", XX_SharedPrefs.getInstance().getInt("totalOpen"));
            jObject.put("565FGF", XX_SharedPrefs.getInstance().getInt("todayOpen"));
            jObject.put("BVGH5V", XX_SharedPrefs.getInstance().getString("AdID"));
            jObject.put("SZXCZC", XX_SharedPrefs.getInstance().getString("AppVersion"));
            jObject.put("CVXFC", Build.MODEL);
            jObject.put("DGBVXC", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));

            // RANDOM is put in before encryption, so the encrypted body carries the same value
            // sent as the call's second argument.
            int rand = XX_CommonMethods.getRandomNumber();
            jObject.put("RANDOM", rand);
            jObject.toString();

            XX_Cipher.bytesToHex(cipher.encrypt(jObject.toString()));

            XX_ApiInterface apiInterface = XX_ApiClient.getRetrofit().create(XX_ApiInterface.class);
            // The stored user token is sent both inside the encrypted body and as the first call
            // argument.
            Call<XX_ApiResponse> callAsync = apiInterface.shareTaskOffer(XX_SharedPrefs.getInstance().getString("userToken"), String.valueOf(rand), XX_Cipher.bytesToHex(cipher.encrypt(jObject.toString())));

            callAsync.enqueue(new Callback<XX_ApiResponse>() {
                @Override
                public void onResponse(Call<XX_ApiResponse> call, Response<XX_ApiResponse> response) {
                    XX_ApiResponse mainResponse = response.body();
                    try {
                        // Dismissed first so the loader closes on every reply path, including the
                        // catch.
                        XX_CommonMethods.dismissProgressLoader();
                        // A missing body or a decryption error ends in the catch below, which
                        // shows the failure alert.
                        String decryptedJson = new String(cipher.decrypt(mainResponse.getEncrypt()));
                        XX_InviteResponseModel replyModel = new Gson().fromJson(decryptedJson, XX_InviteResponseModel.class);
                        replyModel.toString();

                        // Status "5" goes to handleStatusFive and returns, skipping the token
                        // update, any alert and the in-app trigger.
                        if (replyModel.getStatus().equals("5")) {
                            XX_CommonMethods.handleStatusFive(activity);
                            return;
                        } else {
                            // A non-empty reply token replaces the stored one; an empty one leaves
                            // the stored token as it was.
                            if (!XX_CommonMethods.isStringNullOrEmpty(replyModel.getUserToken()))
                                XX_SharedPrefs.getInstance().putString("userToken", replyModel.getUserToken());

                            // Any status other than "1" shows the server's message in an alert
                            // titled with the app name and does not reach the screen.
                            if (!replyModel.getStatus().equals("1")) {
                                XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), replyModel.getMessage(), false);
                            } else {

                                if (activity instanceof XX_TaskDetails_Activity) {
                                    // setType runs before handleShareResponse so the screen
                                    // receives the taskType passed to this object together with
                                    // the reply.
                                    replyModel.setType(taskType);
                                    ((XX_TaskDetails_Activity) activity).handleShareResponse(replyModel);
                                }
                            }
                        }
                        // A non-empty tigerInApp value is fired as a Firebase In-App Messaging
                        // event, on both alert and success paths.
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
                    // Canceled calls only close the loader; other failures also show the timeout
                    // alert.
                    if (!call.isCanceled()) {
                        XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }
            });
        } catch (Exception e) {
            // If any step before enqueue throws, the stack trace is printed, the loader is closed,
            // and no call is enqueued.
            e.printStackTrace();
            XX_CommonMethods.dismissProgressLoader();
        }
    }
}
