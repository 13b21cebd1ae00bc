/*
 * Receives the wallet-balance reply, decrypts it and keeps the stored points and token current.
 * onFailure dismisses the loader and alerts unless the call was cancelled. onResponse decrypts the
 * encrypted field with the sending XX_Get_WalletBalance_Async's cipher, parses the text into
 * XX_MainResponseModel, saves any non-empty earning points, and then branches on the status.
 * Status "1" refreshes the points text on MainActivity, "0" and "2" show the server message, and
 * any status other than "5" may fire a Firebase in-app messaging event.
 */
package app.galtarex.topgames.dailyrewards.Async;

import android.app.Activity;

import app.galtarex.topgames.dailyrewards.Activity.MainActivity;
import app.galtarex.topgames.dailyrewards.Model.XX_ApiResponse;
import app.galtarex.topgames.dailyrewards.Model.XX_MainResponseModel;
import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;
import app.galtarex.topgames.dailyrewards.Utils.XX_SharedPrefs;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The async field exists to reach the cipher that was created for the request.
 */
class XX_Get_WalletBalance_Callback implements Callback<XX_ApiResponse> {
    public final Activity activity;
    public final XX_Get_WalletBalance_Async async;

    public XX_Get_WalletBalance_Callback(XX_Get_WalletBalance_Async async, Activity activity) {
        this.async = async;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<XX_ApiResponse> call, Throwable t) {
        XX_CommonMethods.dismissProgressLoader();
        // The loader is cleared on every failure, but the alert appears only when the call was not
        // cancelled.
        if (!call.isCanceled()) {
            XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
        }

    }

    @Override
    public final void onResponse(Call<XX_ApiResponse> call, Response<XX_ApiResponse> response) {
        XX_ApiResponse apiResponse = response.body();

        try {
            // The loader is dismissed first, so the catch at the end only has to show the alert.
            XX_CommonMethods.dismissProgressLoader();
            // The payload arrives encrypted and is decrypted before parsing
            String decryptedData = new String(async.cipher.decrypt(apiResponse.getEncrypt()));
            XX_MainResponseModel mainResponseModel = new Gson().fromJson(decryptedData, XX_MainResponseModel.class);
            new Gson().toJson(apiResponse);
            // Earned points are stored before the status check, so even a status "5" reply
            // overwrites them, but only with a non-empty value.
            if (!XX_CommonMethods.isStringNullOrEmpty(mainResponseModel.getEarningPoint())) {
                XX_SharedPrefs.getInstance().putString("EarnedPoints", mainResponseModel.getEarningPoint());
            }
            // Status "5" goes to handleStatusFive, and the token update, the status branches and
            // the in-app event are skipped.
            if (mainResponseModel.getStatus().equals("5")) {
                XX_CommonMethods.handleStatusFive(this.activity);
            } else {
                // The token is overwritten only by a non-empty value from the reply.
                if (!XX_CommonMethods.isStringNullOrEmpty(mainResponseModel.getUserToken())) {
                    XX_SharedPrefs.getInstance().putString("userToken", mainResponseModel.getUserToken());
                }

                // On non-"5" replies the points are written again here with the same value saved
                // above the status check.
                if (!XX_CommonMethods.isStringNullOrEmpty(mainResponseModel.getEarningPoint())) {
                    XX_SharedPrefs.getInstance().putString("EarnedPoints", mainResponseModel.getEarningPoint());
                }

                if (mainResponseModel.getStatus().equals("1")) {
                    // A status "1" reply assumes the caller is MainActivity. Any other activity
                    // makes this cast throw, and the catch shows the failure alert.
                    MainActivity mainActivity = (MainActivity) this.activity;
                    // updatePointsText runs only when the reply carries non-empty points, so a
                    // status "1" reply without them leaves the screen unchanged.
                    if (!XX_CommonMethods.isStringNullOrEmpty(mainResponseModel.getEarningPoint())) {
                        XX_SharedPrefs.getInstance().putString("EarnedPoints", mainResponseModel.getEarningPoint());
                        mainActivity.updatePointsText();
                    }
                } else if (mainResponseModel.getStatus().equals("0")) {
                    // Statuses "0" and "2" show the server message with true as the last flag,
                    // where the failure alerts pass false.
                    XX_CommonMethods.showAlertDialog(this.activity, this.activity.getString(R.string.app_name), mainResponseModel.getMessage(), true);
                } else if (mainResponseModel.getStatus().equals("2")) {
                    XX_CommonMethods.showAlertDialog(this.activity, this.activity.getString(R.string.app_name), mainResponseModel.getMessage(), true);
                }

                // This fires for any status except "5", including ones not matched above, when the
                // event name is non-empty.
                if (!XX_CommonMethods.isStringNullOrEmpty(mainResponseModel.getTigerInApp())) {
                    FirebaseInAppMessaging.getInstance().triggerEvent(mainResponseModel.getTigerInApp());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // A null body, a failed decryption or parse, a null status or the MainActivity cast
            // all end here with the connection alert text.
            XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
        }

    }
}
