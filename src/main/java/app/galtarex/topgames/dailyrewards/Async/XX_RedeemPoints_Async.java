/*
 * Builds a JSON request with the withdraw type, the account and the saved user id, encrypts it to
 * hex and sends it through Retrofit. The single encrypt field of the reply is then decrypted into
 * an XX_RedeemPoints. The constructor stores every field and then calls send once; send calls
 * itself once more, with false, only after a UPI check passes. Each send shows the progress
 * loader, and every reply, failure or setup exception dismisses it.
 */
package app.galtarex.topgames.dailyrewards.Async;

import androidx.annotation.NonNull;

import app.galtarex.topgames.dailyrewards.Activity.XX_WithdrawTypeList_Activity;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiClient;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiInterface;
import app.galtarex.topgames.dailyrewards.Model.XX_ApiResponse;
import app.galtarex.topgames.dailyrewards.Model.XX_RedeemPoints;
import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_Cipher;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;
import app.galtarex.topgames.dailyrewards.Utils.XX_ConstantsValues;
import app.galtarex.topgames.dailyrewards.Utils.XX_SharedPrefs;

import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Redeems points for one withdraw option as soon as it is constructed. A UPI id is first checked
 * with validateUpiId; a rejected id, like every redeem reply, ends in handleWithdrawResult.
 */
public class XX_RedeemPoints_Async {
    public final XX_WithdrawTypeList_Activity activity;
    public final XX_Cipher cipher;
    public final String type;
    public final String account;

    /**
     * cipher is assigned before send runs because both the request and the reply handler use it;
     * calling send any earlier would leave send with a null cipher.
     */
    public XX_RedeemPoints_Async(XX_WithdrawTypeList_Activity activity, String type, String account, boolean validateUpi) {
        this.activity = activity;
        this.type = type;
        this.account = account;
        cipher = new XX_Cipher();
        send(validateUpi);
    }

    public final void send(boolean validateUpi) {
        try {
            XX_CommonMethods.showProgressLoader(activity);
            JSONObject requestJson = new JSONObject();
            requestJson.put("KJHG45RD", type);
            // The same account value goes under UPI45VLD for the check and under MNB45RDX for the
            // redeem, so one instance can serve both calls.
            requestJson.put(validateUpi ? "UPI45VLD" : "MNB45RDX", account);
            requestJson.put("KGFY5TDF", XX_SharedPrefs.getInstance().getString("userId"));
            // One random number goes inside the encrypted details and also, as a string, as a
            // separate call argument, so both carry the same value.
            int randomNumber = XX_CommonMethods.getRandomNumber();
            requestJson.put("RANDOM", randomNumber);
            XX_ApiInterface api = XX_ApiClient.getRetrofit().create(XX_ApiInterface.class);
            // A logged-in user sends the saved userToken; otherwise the fixed token from
            // XX_ConstantsValues is used.
            String token = XX_SharedPrefs.getInstance().getBoolean("isLogin") ? XX_SharedPrefs.getInstance().getString("userToken") : XX_ConstantsValues.getToken();
            String details = XX_Cipher.bytesToHex(cipher.encrypt(requestJson.toString()));
            Call<XX_ApiResponse> redeemCall = validateUpi ? api.validateUpiId(token, String.valueOf(randomNumber), details) : api.redeemPoints(token, String.valueOf(randomNumber), details);
            redeemCall.enqueue(new Callback<XX_ApiResponse>() {
                @Override
                public void onResponse(@NonNull Call<XX_ApiResponse> call, @NonNull Response<XX_ApiResponse> response) {
                    try {
                        // The loader is dismissed before decoding. A null body or a failed decrypt
                        // then throws into the catch below and shows the alert.
                        XX_CommonMethods.dismissProgressLoader();
                        XX_RedeemPoints redeemPoints = new Gson().fromJson(new String(cipher.decrypt(response.body().getEncrypt())), XX_RedeemPoints.class);
                        // Status "5" is checked first, so it wins even during the UPI check.
                        if (redeemPoints.getStatus().equals("5")) {
                            XX_CommonMethods.handleStatusFive(activity);
                        } else if (validateUpi && redeemPoints.getStatus().equals("1")) {
                            // Only a passed UPI check reaches here; send(false) shows the loader
                            // again and posts the redeem. Any other status from the check falls
                            // through to handleWithdrawResult.
                            send(false);
                        } else {
                            activity.handleWithdrawResult(redeemPoints);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<XX_ApiResponse> call, @NonNull Throwable t) {
                    XX_CommonMethods.dismissProgressLoader();
                    // A cancelled call gets no alert, though the loader is still dismissed.
                    if (!call.isCanceled()) {
                        XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            XX_CommonMethods.dismissProgressLoader();
        }
    }
}
