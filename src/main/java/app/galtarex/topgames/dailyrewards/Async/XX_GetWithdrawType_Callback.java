/*
 * Receives the withdrawal-type reply, decrypts it and acts on its status. onFailure dismisses the
 * loader and shows a connection alert unless the call was cancelled. onResponse decrypts the
 * encrypted field with the cipher of the XX_GetWithdrawType_Async that sent the request, parses
 * the text with Gson into XX_WithdrawTypeResponseModel, and then branches on the status string.
 * Along the way it may store a new user token, hand the data to XX_WithdrawTypes_Activity, show
 * the server message, or fire a Firebase in-app messaging event.
 */
package app.galtarex.topgames.dailyrewards.Async;

import android.app.Activity;

import app.galtarex.topgames.dailyrewards.Activity.XX_WithdrawTypes_Activity;
import app.galtarex.topgames.dailyrewards.Model.XX_ApiResponse;
import app.galtarex.topgames.dailyrewards.Model.XX_WithdrawTypeResponseModel;
import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;
import app.galtarex.topgames.dailyrewards.Utils.XX_SharedPrefs;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the sending request object only to reach its cipher; the activity is the target for
 * dialogs and data binding.
 */
class XX_GetWithdrawType_Callback implements Callback<XX_ApiResponse> {
    public final Activity activity;
    public final XX_GetWithdrawType_Async async;

    public XX_GetWithdrawType_Callback(XX_GetWithdrawType_Async async, Activity activity) {
        this.async = async;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<XX_ApiResponse> call, Throwable t) {
        XX_CommonMethods.dismissProgressLoader();
        // A cancelled call ends silently, and the loader is dismissed in either case.
        if (!call.isCanceled()) {
            XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
        }

    }

    @Override
    public final void onResponse(Call<XX_ApiResponse> call, Response<XX_ApiResponse> response) {
        // The body is the wrapper holding the encrypted payload. An empty body ends up in the
        // catch below, which shows the failure alert.
        XX_ApiResponse apiResponse = response.body();
        try {
            // The loader is dismissed before anything that can throw, so it is already gone when
            // the catch shows its alert.
            XX_CommonMethods.dismissProgressLoader();
            // The payload arrives encrypted and is decrypted before parsing
            String decryptedData = new String(async.cipher.decrypt(apiResponse.getEncrypt()));
            XX_WithdrawTypeResponseModel withdrawTypeResponseModel = new Gson().fromJson(decryptedData, XX_WithdrawTypeResponseModel.class);
            Objects.toString(withdrawTypeResponseModel);
            // Status "5" goes only to handleStatusFive, which skips the token update, the binding
            // and the in-app event below.
            if (withdrawTypeResponseModel.getStatus().equals("5")) {
                XX_CommonMethods.handleStatusFive(this.activity);
            } else {
                // The stored token is replaced only by a non-empty value, so a reply without one
                // keeps the current token.
                if (!XX_CommonMethods.isStringNullOrEmpty(withdrawTypeResponseModel.getUserToken())) {
                    XX_SharedPrefs.getInstance().putString("userToken", withdrawTypeResponseModel.getUserToken());
                }

                if (withdrawTypeResponseModel.getStatus().equals("1")) {
                    // Status "1" binds the data only when the caller is XX_WithdrawTypes_Activity;
                    // from any other activity it has no visible effect.
                    if (this.activity instanceof XX_WithdrawTypes_Activity) {
                        ((XX_WithdrawTypes_Activity) this.activity).bindData(withdrawTypeResponseModel);
                    }
                } else if (withdrawTypeResponseModel.getStatus().equals("0")) {
                    // Statuses "0" and "2" both show the server's message, and any other status
                    // shows nothing.
                    XX_CommonMethods.showAlertDialog(this.activity, this.activity.getString(R.string.app_name), withdrawTypeResponseModel.getMessage(), false);
                } else if (withdrawTypeResponseModel.getStatus().equals("2")) {
                    XX_CommonMethods.showAlertDialog(this.activity, this.activity.getString(R.string.app_name), withdrawTypeResponseModel.getMessage(), false);
                }

                // The in-app event fires for every status except "5", unknown ones included, as
                // long as the field is non-empty.
                if (!XX_CommonMethods.isStringNullOrEmpty(withdrawTypeResponseModel.getTigerInApp())) {
                    FirebaseInAppMessaging.getInstance().triggerEvent(withdrawTypeResponseModel.getTigerInApp());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // A decryption or Gson failure, a null body or a missing status (a
            // NullPointerException on equals) all land here and show the same text as a network
            // failure.
            XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
        }

    }
}
