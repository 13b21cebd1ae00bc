/*
 * Asks the server for the status of a scan-and-pay payment and passes the decrypted reply to
 * XX_ScanAndPay_Activity. Creating the object is what starts the request. The constructor builds a
 * JSON body from the given uniqueId, stored user values and device details, encrypts it with the
 * instance's XX_Cipher and enqueues it through Retrofit. handleResponse decrypts the reply with
 * that same cipher. A status of "5" goes to handleStatusFive; any other status stores a returned
 * token, updates the activity and may trigger an in-app messaging event.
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

public class XX_CheckScanAndPayStatus_Async {

    public final Activity activity;
    /**
     * Kept as a field so that handleResponse decrypts with the same XX_Cipher object that
     * encrypted the request.
     */
    public final XX_Cipher cipher;

    public XX_CheckScanAndPayStatus_Async(final Activity activity, String uniqueId) {
        this.activity = activity;
        cipher = new XX_Cipher();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ZD45FDSFF", uniqueId);
            jsonObject.put("FGE4DFGS3", XX_SharedPrefs.getInstance().getString("userId"));
            jsonObject.put("BVCVB  ", XX_SharedPrefs.getInstance().getString("userToken"));
            jsonObject.put("ZWER34", XX_SharedPrefs.getInstance().getString("AdID"));
            jsonObject.put("CVXVX", Build.MODEL);
            jsonObject.put("CVCFHTG", Build.VERSION.RELEASE);
            jsonObject.put("ZSXSDX", XX_SharedPrefs.getInstance().getString("AppVersion"));
            jsonObject.put("FVXCG56", XX_SharedPrefs.getInstance().getInt("totalOpen"));
            jsonObject.put("56FGFD", XX_SharedPrefs.getInstance().getInt("todayOpen"));
            jsonObject.put("FCGVDGT", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            // The random number goes both inside the encrypted body and, as text, as the second
            // argument of getPaymentStatus, so both copies carry the same value.
            int randomNo = XX_CommonMethods.getRandomNumber();
            jsonObject.put("RANDOM", randomNo);

            XX_ApiInterface apiInterface = XX_ApiClient.getRetrofit().create(XX_ApiInterface.class);

            // This result is not passed on; the call below encrypts the same JSON string
            // a second time.
            XX_Cipher.bytesToHex(cipher.encrypt(jsonObject.toString()));

            // Arguments are the stored userToken, the random number as a string, and the hex form
            // of the encrypted JSON body.
            Call<XX_ApiResponse> call = apiInterface.getPaymentStatus(XX_SharedPrefs.getInstance().getString("userToken"), String.valueOf(randomNo), XX_Cipher.bytesToHex(cipher.encrypt(jsonObject.toString())));

            call.enqueue(new Callback<XX_ApiResponse>() {
                @Override
                public void onResponse(Call<XX_ApiResponse> call, Response<XX_ApiResponse> response) {
                    // body() is null for a non-2xx reply; handleResponse then throws on
                    // getEncrypt() and shows the failure alert.
                    XX_ApiResponse responseModel = response.body();
                    handleResponse(responseModel);
                }

                @Override
                public void onFailure(Call<XX_ApiResponse> call, Throwable throwable) {
                    // A cancelled call stays silent; only other failures, such as a timeout or no
                    // network, show the alert.
                    if (!call.isCanceled()) {
                        XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }
            });


        } catch (Exception e) {
            // An exception while building the body or the call is only logged: no request is sent
            // and no alert appears.
            e.printStackTrace();
        }
    }

    private void handleResponse(XX_ApiResponse responseModel) {
        XX_FinalWithdrawPointsResponseModel finalModel;
        try {
            // The reply's encrypt field holds the cipher text; the decrypted bytes become a string
            // in the platform default charset before Gson parses them.
            String decryptedJson = new String(cipher.decrypt(responseModel.getEncrypt()));
            finalModel = new Gson().fromJson(decryptedJson, XX_FinalWithdrawPointsResponseModel.class);
            new Gson().toJson(finalModel);
            finalModel.getStatus();
            // getStatus() is dereferenced directly, so a payload without a status throws here and
            // the catch below shows the failure alert.
            if (finalModel.getStatus().equals("5")) {
                XX_CommonMethods.handleStatusFive(activity);
            } else {
                if (!XX_CommonMethods.isStringNullOrEmpty(finalModel.getUserToken())) {
                    XX_SharedPrefs.getInstance().putString("userToken", finalModel.getUserToken());
                }
                ((XX_ScanAndPay_Activity) activity).updatePaymentStatus(finalModel);

                // The event name comes from the server reply; a null or empty value triggers
                // nothing.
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
