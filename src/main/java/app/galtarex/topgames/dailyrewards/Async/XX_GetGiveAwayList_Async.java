/*
 * Requests the giveaway list and hands the decrypted reply to XX_GiveAway_Activity. The
 * constructor shows a progress loader, builds a JSON body from stored user values and device
 * details, and enqueues it through Retrofit. The body goes out as plain JSON text, while the reply
 * is still decrypted with the instance's XX_Cipher. The token used depends on the stored isLogin
 * flag. handleResponse dismisses the loader, branches on the status and may trigger an in-app
 * messaging event.
 */
package app.galtarex.topgames.dailyrewards.Async;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.galtarex.topgames.dailyrewards.Activity.XX_GiveAway_Activity;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiClient;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiInterface;
import app.galtarex.topgames.dailyrewards.Model.XX_ApiResponse;
import app.galtarex.topgames.dailyrewards.Model.XX_GiveAwayModel;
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

public class XX_GetGiveAwayList_Async {

    public final Activity activity;
    public final XX_Cipher cipher;

    public XX_GetGiveAwayList_Async(final Activity activity) {
        this.activity = activity;
        cipher = new XX_Cipher();

        try {
            XX_CommonMethods.showProgressLoader(activity);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("DFG4E5YRFV", XX_SharedPrefs.getInstance().getString("userId"));
            // When isLogin is true the stored userToken is sent, otherwise the value of
            // XX_ConstantsValues.getToken(). The same choice is made again for the call's first
            // argument, so both places carry the same token.
            jsonObject.put("UFV34TDFG", XX_SharedPrefs.getInstance().getBoolean("isLogin") ? XX_SharedPrefs.getInstance().getString("userToken") : XX_ConstantsValues.getToken());
            jsonObject.put("W4T6GFDFS", XX_SharedPrefs.getInstance().getString("AdID"));
            jsonObject.put("QET456GFB", Build.MODEL);
            jsonObject.put("BRE5Y45X", Build.VERSION.RELEASE);
            jsonObject.put("HGFY43G", XX_SharedPrefs.getInstance().getString("AppVersion"));
            jsonObject.put("MBFTYG34", XX_SharedPrefs.getInstance().getInt("totalOpen"));
            jsonObject.put("ZFE45GF", XX_SharedPrefs.getInstance().getInt("todayOpen"));
            jsonObject.put("AGRE6YGG", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            // Both keys carry the same ANDROID_ID value.
            jsonObject.put("BRY54GHD", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            int randomNo = XX_CommonMethods.getRandomNumber();
            jsonObject.put("RANDOM", randomNo);

            XX_ApiInterface apiInterface = XX_ApiClient.getRetrofit().create(XX_ApiInterface.class);

            jsonObject.toString();

            // The third argument is the raw JSON string, not the hex cipher text the other
            // requests in this document send; the random number appears both there and as the
            // second argument.
            Call<XX_ApiResponse> call = apiInterface.getGiveAwayList(XX_SharedPrefs.getInstance().getBoolean("isLogin") ? XX_SharedPrefs.getInstance().getString("userToken") : XX_ConstantsValues.getToken(), String.valueOf(randomNo), jsonObject.toString());

            call.enqueue(new Callback<XX_ApiResponse>() {
                @Override
                public void onResponse(Call<XX_ApiResponse> call, Response<XX_ApiResponse> response) {
                    XX_ApiResponse responseModel = response.body();
                    handleResponse(responseModel);
                }

                @Override
                public void onFailure(Call<XX_ApiResponse> call, Throwable throwable) {
                    // The loader is cleared on every failure; the alert is skipped only for a
                    // cancelled call.
                    XX_CommonMethods.dismissProgressLoader();
                    if (!call.isCanceled()) {
                        XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }
            });


        } catch (Exception e) {
            // A failure while building the request is logged and clears the loader, without an
            // alert.
            e.printStackTrace();
            XX_CommonMethods.dismissProgressLoader();
        }
    }

    private void handleResponse(XX_ApiResponse responseModel) {
        XX_GiveAwayModel finalModel;
        try {
            // Cleared before decrypting, so a null body from a non-2xx reply or a failed decrypt
            // still removes the loader before the catch shows the alert.
            XX_CommonMethods.dismissProgressLoader();
            String decryptedJson = new String(cipher.decrypt(responseModel.getEncrypt()));
            finalModel = new Gson().fromJson(decryptedJson, XX_GiveAwayModel.class);
            new Gson().toJson(finalModel);
            // A reply with no status makes getStatus() null, which throws here and leads to the
            // alert.
            if (finalModel.getStatus().equals("5")) {
                XX_CommonMethods.handleStatusFive(activity);
            } else {
                if (!XX_CommonMethods.isStringNullOrEmpty(finalModel.getUserToken())) {
                    // The token is stored for every status except "5", including "0" and unknown
                    // ones.
                    XX_SharedPrefs.getInstance().putString("userToken", finalModel.getUserToken());
                }
                // Statuses "1" and "2" both pass the model to showGiveAwayData, but only when the
                // activity is an XX_GiveAway_Activity; from any other activity the data is dropped
                // without an alert. Any status other than "0", "1", "2" or "5" shows nothing.
                if (finalModel.getStatus().equals("1")) {
                    if (activity instanceof XX_GiveAway_Activity) {
                        ((XX_GiveAway_Activity) activity).showGiveAwayData(finalModel);
                    }
                } else if (finalModel.getStatus().equals("0")) {
                    // Status "0" shows the server's message as the alert text.
                    XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), finalModel.getMessage(), false);
                } else if (finalModel.getStatus().equals("2")) {
                    if (activity instanceof XX_GiveAway_Activity) {
                        ((XX_GiveAway_Activity) activity).showGiveAwayData(finalModel);
                    }
                }
                // The event fires for every status except "5", after the branches above, whenever
                // the reply names one.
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
