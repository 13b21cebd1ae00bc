/*
 * Sends a payment-details request for the given amount and shows the server's decrypted answer on
 * the scan-and-pay screen. All the work happens in the constructor. It shows a progress loader,
 * builds a JSON object from the amount, stored user values, the device model, the OS release and
 * the Android ID, and enqueues a Retrofit call whose callbacks dismiss the loader. The reply's
 * encrypt field is decrypted with the same XX_Cipher instance and parsed into
 * XX_PointHistoryModel. A token returned by the server replaces the stored user token.
 */
package app.galtarex.topgames.dailyrewards.Async;

import android.os.Build;
import android.provider.Settings;

import app.galtarex.topgames.dailyrewards.Activity.XX_ScanAndPayDetails_Activity;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiClient;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiInterface;
import app.galtarex.topgames.dailyrewards.Model.XX_ApiResponse;
import app.galtarex.topgames.dailyrewards.Model.XX_PointHistoryModel;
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

public class XX_PaymentDetails_Async {
    public final XX_ScanAndPayDetails_Activity activity;
    /**
     * Kept in a field so the asynchronous callback can decrypt the reply with the cipher object
     * created here.
     */
    public final XX_Cipher cipher;

    /**
     * Constructing the object starts the request, so callers call nothing else; finalAmount goes
     * into the body unchanged.
     */
    public XX_PaymentDetails_Async(XX_ScanAndPayDetails_Activity activity, String finalAmount) {
        this.activity = activity;
        this.cipher = new XX_Cipher();
        try {
            XX_CommonMethods.showProgressLoader(activity);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("DFT4RTDRDF", finalAmount);
            jsonObject.put("FGV4E5T6DF", XX_SharedPrefs.getInstance().getString("userId"));
            jsonObject.put("VCFGDRGDF", XX_SharedPrefs.getInstance().getString("userToken"));
            jsonObject.put("ASDASD", XX_SharedPrefs.getInstance().getString("AdID"));
            jsonObject.put("AWSAE", Build.MODEL);
            jsonObject.put("454TGRFG", Build.VERSION.RELEASE);
            jsonObject.put("FGDYT65", XX_SharedPrefs.getInstance().getString("AppVersion"));
            jsonObject.put("FGFH7T64 ", XX_SharedPrefs.getInstance().getInt("totalOpen"));
            jsonObject.put("ZXASDE3", XX_SharedPrefs.getInstance().getInt("todayOpen"));
            jsonObject.put("DSFSDF", Settings.Secure.getString(activity.getContentResolver(),
                    Settings.Secure.ANDROID_ID));
            // One random value per request goes into the body under RANDOM and, as a string, into
            // the call's second argument.
            int rand = XX_CommonMethods.getRandomNumber();
            jsonObject.put("RANDOM", rand);
            XX_ApiInterface apiInterface = XX_ApiClient.getRetrofit().create(XX_ApiInterface.class);
            jsonObject.toString();
            // The body argument is the JSON text itself; unlike the reply, it is not passed
            // through the cipher here.
            Call<XX_ApiResponse> callAsync = apiInterface.paymentDetails(XX_SharedPrefs.getInstance().getString("userToken"), String.valueOf(rand), jsonObject.toString());
            callAsync.enqueue(new Callback<XX_ApiResponse>() {
                @Override
                public void onResponse(Call<XX_ApiResponse> call, Response<XX_ApiResponse> response) {
                    // body() is null for an unsuccessful HTTP response; getEncrypt then throws
                    // inside the try, and the catch shows the timeout alert.
                    XX_ApiResponse mainResponse = response.body();
                    try {
                        // The loader is dismissed before parsing, so it closes on every reply
                        // path, including the catch.
                        XX_CommonMethods.dismissProgressLoader();
                        String decryptedJson = new String(cipher.decrypt(mainResponse.getEncrypt()));
                        XX_PointHistoryModel replyModel = new Gson().fromJson(decryptedJson, XX_PointHistoryModel.class);
                        new Gson().toJson(replyModel);
                        String message = replyModel.getMessage();
                        // Status "5" goes to handleStatusFive and skips the token update and the
                        // screen; there is no return here, so the in-app trigger below can still
                        // run.
                        if (replyModel.getStatus().equals("5")) {
                            XX_CommonMethods.handleStatusFive(activity);
                        } else {
                            // A new token is stored only when non-empty, so an empty reply token
                            // keeps the old one for later calls.
                            if (!XX_CommonMethods.isStringNullOrEmpty(replyModel.getUserToken()))
                                XX_SharedPrefs.getInstance().putString("userToken", replyModel.getUserToken());
                            // Any other status except "1" shows the server's message in an alert
                            // titled with the app name; only "1" reaches showPaymentDetails.
                            if (!replyModel.getStatus().equals("1")) {
                                XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), message, false);
                            } else {
                                if (activity instanceof XX_ScanAndPayDetails_Activity)
                                    activity.showPaymentDetails(replyModel);
                            }
                        }
                        // A non-empty tigerInApp value is passed to Firebase In-App Messaging as
                        // an event name, which can display a campaign set up for that event.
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
                    // A canceled call still dismisses the loader but shows no alert; other
                    // failures such as network errors show it.
                    if (!call.isCanceled()) {
                        XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }
            });
        } catch (Exception e) {
            // Reached if building the JSON or the call throws before enqueue; the loader is closed
            // and no request is sent.
            XX_CommonMethods.dismissProgressLoader();
            e.printStackTrace();
        }
    }


}
