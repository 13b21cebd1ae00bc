/*
 * Builds a daily-login claim from stored user data and device identifiers, encrypts it, sends it
 * through Retrofit in the background and applies the decrypted reply to the login screen. The
 * constructor shows a progress loader, fills a JSON object, adds a random number, encrypts the
 * JSON with the instance's cipher and enqueues the call. The callback reaches back through the
 * outer instance for that same cipher to decrypt the reply, so one cipher object serves both the
 * request and its reply. The callback then dismisses the loader and branches on the reply's status
 * string.
 */
package app.galtarex.topgames.dailyrewards.Async;

import android.os.Build;
import android.provider.Settings;

import app.galtarex.topgames.dailyrewards.Activity.XX_DailyLogin_Activity;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiClient;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiInterface;
import app.galtarex.topgames.dailyrewards.Model.XX_ApiResponse;
import app.galtarex.topgames.dailyrewards.Model.XX_Daily_Bonus_Data_Model;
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

/**
 * Sends the daily-login claim for the given type and amount and hands the reply to
 * SaveDailyLoginCallback. All work starts in the constructor, so creating an instance issues
 * the request.
 */
public class XX_Save_DailyLogin_Async {

    /**
     * A new cipher is created for each request; SaveDailyLoginCallback uses this same object to
     * decrypt the reply.
     */
    public final XX_Cipher cipher;
    public final XX_DailyLogin_Activity activity;

    public XX_Save_DailyLogin_Async(XX_DailyLogin_Activity hostActivity, String type, String amount) {
        this.activity = hostActivity;
        this.cipher = new XX_Cipher();

        try {
            // The loader is dismissed in one of three places: the catch below, the start of
            // onResponse, or onFailure.
            XX_CommonMethods.showProgressLoader(activity);
            JSONObject requestJson = new JSONObject();
            requestJson.put("SDFET34G", XX_SharedPrefs.getInstance().getString("userId"));
            // When the isLogin flag is set, the stored user token is used; otherwise the token
            // comes from XX_ConstantsValues. The call's first argument makes the same choice.
            requestJson.put("OGERYT45G", XX_SharedPrefs.getInstance().getBoolean("isLogin") ? XX_SharedPrefs.getInstance().getString("userToken") : XX_ConstantsValues.getToken());
            requestJson.put("BDFWE43F", type);
            requestJson.put("IGH45YHG", amount);
            requestJson.put("FGE45YHGH", XX_SharedPrefs.getInstance().getString("AdID"));
            requestJson.put("ZXCZXCZ", XX_SharedPrefs.getInstance().getInt("totalOpen"));
            requestJson.put("FGFDGF", XX_SharedPrefs.getInstance().getInt("todayOpen"));
            requestJson.put("R5U67YG", XX_CommonMethods.getDeviceInfo(activity));
            requestJson.put("DSFE3RT", XX_SharedPrefs.getInstance().getString("AppVersion"));
            requestJson.put("AETEGDFG", Build.MODEL);
            requestJson.put("IDGF34T", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            requestJson.put("XCZZZXZ", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));

            XX_Cipher.bytesToHex(cipher.encrypt(requestJson.toString()));

            // The random number goes inside the encrypted body and is also passed as text in the
            // call's second argument.
            int RANDOM = XX_CommonMethods.getRandomNumber();
            requestJson.put("RANDOM", RANDOM);

            XX_ApiInterface apiService = XX_ApiClient.getRetrofit().create(XX_ApiInterface.class);

            Call<XX_ApiResponse> apiCall = apiService.saveDailyBonus(XX_SharedPrefs.getInstance().getBoolean("isLogin") ? XX_SharedPrefs.getInstance().getString("userToken") : XX_ConstantsValues.getToken(), String.valueOf(RANDOM), XX_Cipher.bytesToHex(cipher.encrypt(requestJson.toString())));
            apiCall.enqueue(new SaveDailyLoginCallback(this, hostActivity));

        } catch (Exception e) {
            // If building or encrypting throws, no call is enqueued, so the loader has to be
            // dismissed here.
            e.printStackTrace();
            XX_CommonMethods.dismissProgressLoader();
        }

    }

    /**
     * Holds the outer instance for its cipher. Both activity references point to the hostActivity
     * given to the outer constructor.
     */
    static final class SaveDailyLoginCallback implements Callback<XX_ApiResponse> {
        public final XX_DailyLogin_Activity activity;
        public final XX_Save_DailyLogin_Async asyncTask;

        // --- SAVE DAILY LOGIN RESPONSE ---
        @Override
        public final void onResponse(Call call, Response response) {
            // Retrofit can return a null body for a non-success response. The getEncrypt call
            // inside the try then throws, and the catch shows the alert.
            XX_ApiResponse data = (XX_ApiResponse) response.body();

            XX_DailyLogin_Activity activity = asyncTask.activity;

            try {
                XX_CommonMethods.dismissProgressLoader();

                Gson gson = new Gson();
                XX_Daily_Bonus_Data_Model mModel = gson.fromJson(new String(asyncTask.cipher.decrypt(data.getEncrypt())), XX_Daily_Bonus_Data_Model.class);
                new Gson().toJson(mModel);

                // Status "5" goes to handleStatusFive and returns before the token is stored or
                // any in-app event fires. A null status throws and reaches the catch.
                if (mModel.getStatus().equals("5")) {
                    XX_CommonMethods.handleStatusFive(activity);
                    return;
                }

                // A non-empty token in the reply replaces the stored userToken. The next logged-in
                // request then sends the new token.
                if (!XX_CommonMethods.isStringNullOrEmpty(mModel.getUserToken())) {
                    XX_SharedPrefs.getInstance().putString("userToken", mModel.getUserToken());
                }

                // Statuses "1", "2" and "3" go to handleClaimResult, and the earned points are
                // stored afterward. "0" shows the server's message. Any other status only reaches
                // the token update and the in-app trigger.
                if (mModel.getStatus().equals("1") || mModel.getStatus().equals("2") || mModel.getStatus().equals("3")) {
                    activity.handleClaimResult(mModel);
                    XX_SharedPrefs.getInstance().putString("EarnedPoints", mModel.getEarningPoint());
                } else if (mModel.getStatus().equals("0")) {
                    activity.showNotifyDialog("Daily Login", mModel.getMessage());
                }

                // A non-empty value names the Firebase In-App Messaging event to trigger.
                if (!XX_CommonMethods.isStringNullOrEmpty(mModel.getTigerInApp())) {
                    FirebaseInAppMessaging.getInstance().triggerEvent(mModel.getTigerInApp());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The loader was already dismissed at the top of the try, so only this alert is
                // left to show for a decrypt or parse failure.
                XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
            }
        }

        // --- SAVE DAILY LOGIN ON FAILURE ---
        @Override
        public final void onFailure(Call call, Throwable t) {
            // The loader is dismissed before the cancellation check, so a cancelled call also
            // clears it.
            XX_CommonMethods.dismissProgressLoader();

            // Cancelled calls end silently; any other transport failure shows the alert.
            if (!call.isCanceled()) {
                XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
            }
        }

        public SaveDailyLoginCallback(XX_Save_DailyLogin_Async asyncTask, XX_DailyLogin_Activity activity) {
            this.asyncTask = asyncTask;
            this.activity = activity;
        }
    }
}
