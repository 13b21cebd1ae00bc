/*
 * Handles the daily-login reply. onFailure dismisses the loader and alerts unless the call was
 * cancelled. onResponse decrypts the encrypted field with the cipher of the
 * XX_Get_DailyLogin_Async that made the request, parses it into XX_Daily_Bonus_Data_Model, and
 * branches on the status. It may store a new token, pass the model to
 * XX_DailyLogin_Activity.bindBonusData, and trigger a Firebase in-app messaging event.
 */
package app.galtarex.topgames.dailyrewards.Async;

import android.app.Activity;

import app.galtarex.topgames.dailyrewards.Activity.XX_DailyLogin_Activity;
import app.galtarex.topgames.dailyrewards.Model.XX_ApiResponse;
import app.galtarex.topgames.dailyrewards.Model.XX_Daily_Bonus_Data_Model;
import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;
import app.galtarex.topgames.dailyrewards.Utils.XX_SharedPrefs;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The async reference is used only to reach the cipher that decrypts the reply.
 */
class XX_Get_DailyLogin_Callback implements Callback<XX_ApiResponse> {
    public final Activity activity;
    public final XX_Get_DailyLogin_Async async;

    public XX_Get_DailyLogin_Callback(XX_Get_DailyLogin_Async async, Activity activity) {
        this.async = async;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<XX_ApiResponse> call, Throwable t) {
        XX_CommonMethods.dismissProgressLoader();
        // A cancelled call shows no alert; every failure still dismisses the loader first.
        if (!call.isCanceled()) {
            XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
        }

    }

    @Override
    public final void onResponse(Call<XX_ApiResponse> call, Response<XX_ApiResponse> response) {
        XX_ApiResponse apiResponse = response.body();

        try {
            // The loader is cleared before decryption so that a failure below does not leave it on
            // screen.
            XX_CommonMethods.dismissProgressLoader();
            // The payload arrives encrypted and is decrypted before parsing
            String responseString = new String(async.cipher.decrypt(apiResponse.getEncrypt()));
            XX_Daily_Bonus_Data_Model dailyBonusDataModel = new Gson().fromJson(responseString, XX_Daily_Bonus_Data_Model.class);
            new Gson().toJson(dailyBonusDataModel);
            // Status "5" is handed to handleStatusFive alone, with no token update, binding or
            // in-app event.
            if (dailyBonusDataModel.getStatus().equals("5")) {
                XX_CommonMethods.handleStatusFive(this.activity);
            } else {
                // An empty or null token in the reply leaves the stored userToken unchanged.
                if (!XX_CommonMethods.isStringNullOrEmpty(dailyBonusDataModel.getUserToken())) {
                    XX_SharedPrefs.getInstance().putString("userToken", dailyBonusDataModel.getUserToken());
                }

                // Statuses "1", "0" and "2" all pass the whole model to bindBonusData when the
                // caller is XX_DailyLogin_Activity, so that method decides what each one shows;
                // this callback shows no alert for them.
                if (dailyBonusDataModel.getStatus().equals("1")) {
                    if (this.activity instanceof XX_DailyLogin_Activity) {
                        ((XX_DailyLogin_Activity) this.activity).bindBonusData(dailyBonusDataModel);
                    }
                } else if (dailyBonusDataModel.getStatus().equals("0")) {
                    if (this.activity instanceof XX_DailyLogin_Activity) {
                        ((XX_DailyLogin_Activity) this.activity).bindBonusData(dailyBonusDataModel);
                    }
                } else if (dailyBonusDataModel.getStatus().equals("2") && this.activity instanceof XX_DailyLogin_Activity) {
                    ((XX_DailyLogin_Activity) this.activity).bindBonusData(dailyBonusDataModel);
                }

                // This runs for every status other than "5", including unrecognised ones, whenever
                // the event name is non-empty.
                if (!XX_CommonMethods.isStringNullOrEmpty(dailyBonusDataModel.getTigerInApp())) {
                    FirebaseInAppMessaging.getInstance().triggerEvent(dailyBonusDataModel.getTigerInApp());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // A null body, a decryption or parse failure, or a null status all end here with the
            // connection alert text.
            XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
        }

    }
}
