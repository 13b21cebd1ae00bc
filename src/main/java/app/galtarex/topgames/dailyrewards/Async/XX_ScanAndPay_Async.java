/*
 * Sends an encrypted scan-and-pay request built from the order details and stored user and device
 * data, then passes the decrypted reply to the scan-and-pay screen. The constructor encrypts the
 * JSON with the instance's cipher and enqueues the call. ScanAndPayCallback decrypts the reply
 * with that same cipher, reached through the outer instance. Unlike the daily-login request, no
 * progress loader is shown, and the header token is always the stored userToken with no fallback.
 */
package app.galtarex.topgames.dailyrewards.Async;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.galtarex.topgames.dailyrewards.Activity.XX_ScanAndPay_Activity;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiClient;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiInterface;
import app.galtarex.topgames.dailyrewards.Model.XX_ApiResponse;
import app.galtarex.topgames.dailyrewards.Model.XX_FinalWithdrawPointsResponseModel;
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

public class XX_ScanAndPay_Async {
    /**
     * Shared with ScanAndPayCallback, which decrypts the reply with this object.
     */
    public final XX_Cipher cipher;
    public final Activity activity;

    /**
     * The userToken argument is sent in the body separately from the stored userToken that is
     * added a few lines later.
     */
    public XX_ScanAndPay_Async(XX_ScanAndPay_Activity hostActivity, final String order_id, final String address, final String amount, final String points, final String transactionID, final String userToken) {
        this.activity = hostActivity;
        this.cipher = new XX_Cipher();

        try {

            JSONObject requestJson = new JSONObject();
            requestJson.put("OH6YGFZX", order_id);
            requestJson.put("E34RFDFDF", address);
            requestJson.put("W43DFSDFD", amount);
            requestJson.put("XCFRT4SF", points);
            requestJson.put("HFG3E4FX", transactionID);
            requestJson.put("KHDT4SDFX", userToken);
            requestJson.put("MFGW3SD", XX_SharedPrefs.getInstance().getString("userId"));
            requestJson.put("AE4TRFGG", XX_SharedPrefs.getInstance().getString("userToken"));
            requestJson.put("IRT5Y5DF", XX_SharedPrefs.getInstance().getString("AdID"));
            requestJson.put("RFR4T6R", Build.MODEL);
            requestJson.put("CVXCV", Build.VERSION.RELEASE);
            requestJson.put("DGUISD", XX_SharedPrefs.getInstance().getString("AppVersion"));
            requestJson.put("ZXCZC", XX_SharedPrefs.getInstance().getInt("totalOpen"));
            requestJson.put("XCVBN", XX_SharedPrefs.getInstance().getInt("todayOpen"));
            requestJson.put("ZDRT34TRF", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));

            // The random number sits inside the encrypted body and is also passed as text in the
            // call's second argument.
            int RANDOM = XX_CommonMethods.getRandomNumber();
            requestJson.put("RANDOM", RANDOM);

            XX_ApiInterface apiService = XX_ApiClient.getRetrofit().create(XX_ApiInterface.class);

            XX_Cipher.bytesToHex(cipher.encrypt(requestJson.toString()));
            // The first argument is the stored userToken even when no login flag is set. An absent
            // token is sent exactly as the prefs return it.
            Call<XX_ApiResponse> apiCall = apiService.scanAndPay(XX_SharedPrefs.getInstance().getString("userToken"), String.valueOf(RANDOM), XX_Cipher.bytesToHex(cipher.encrypt(requestJson.toString())));
            apiCall.enqueue(new ScanAndPayCallback(this, hostActivity));

        } catch (Exception e) {
            // On an exception nothing is enqueued and nothing is shown, so the screen receives no
            // reply at all.
            e.printStackTrace();
        }

    }

    /**
     * Keeps the outer instance so onResponse can use the request's cipher.
     */
    static final class ScanAndPayCallback implements Callback<XX_ApiResponse> {
        public final Activity activity;
        public final XX_ScanAndPay_Async asyncTask;

        @Override
        public final void onFailure(Call call, Throwable t) {
            // Cancelled calls end silently. There is no loader to dismiss in this flow.
            if (!call.isCanceled()) {
                XX_CommonMethods.showAlertDialog(this.activity, this.activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
            }

        }

        @Override
        public final void onResponse(Call call, Response response) {
            XX_ApiResponse data = (XX_ApiResponse) response.body();

            // The constructor accepts only XX_ScanAndPay_Activity, so the later cast of this plain
            // Activity holds.
            Activity activity = this.asyncTask.activity;

            try {
                Gson gson = new Gson();
                // A null body or a failed decrypt throws, and the catch below shows the failure alert.
                XX_FinalWithdrawPointsResponseModel mModel = gson.fromJson(new String(this.asyncTask.cipher.decrypt(data.getEncrypt())), XX_FinalWithdrawPointsResponseModel.class);
                new Gson().toJson(mModel);

                // Status "5" goes to handleStatusFive and skips both the token update and the
                // in-app event. A null status throws and reaches the catch.
                if (mModel.getStatus().equals("5")) {
                    XX_CommonMethods.handleStatusFive(activity);
                } else {

                    // A non-empty token in the reply replaces the stored userToken for later
                    // requests.
                    if (!XX_CommonMethods.isStringNullOrEmpty(mModel.getUserToken())) {
                        XX_SharedPrefs.getInstance().putString("userToken", mModel.getUserToken());
                    }

                    ((XX_ScanAndPay_Activity) activity).handlePaymentResponse(mModel);

                    // A non-empty value names the Firebase In-App Messaging event to trigger; null
                    // or empty skips it.
                    if (!XX_CommonMethods.isStringNullOrEmpty(mModel.getTigerInApp())) {
                        FirebaseInAppMessaging.getInstance().triggerEvent(mModel.getTigerInApp());
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                // Decrypt and parse failures show the same alert that onFailure shows.
                XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
            }

        }

        public ScanAndPayCallback(XX_ScanAndPay_Async asyncTask, XX_ScanAndPay_Activity activity) {
            this.asyncTask = asyncTask;
            this.activity = activity;
        }
    }
}
