package app.galtarex.topgames.dailyrewards.Async;

import android.app.Activity;

import app.galtarex.topgames.dailyrewards.Activity.XX_ScanAndPay_Activity;
import app.galtarex.topgames.dailyrewards.Model.XX_ApiResponse;
import app.galtarex.topgames.dailyrewards.Model.XX_FinalWithdrawPointsResponseModel;
import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;
import app.galtarex.topgames.dailyrewards.Utils.XX_SharedPrefs;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the scan-and-pay reply with the cipher of the request that made it.
 */
class XX_ScanAndPay_Async$1 implements Callback<XX_ApiResponse> {
    public final Activity activity;
    public final XX_ScanAndPay_Async asyncTask;

    @Override
    public final void onFailure(Call call, Throwable t) {
        // A cancelled call stays silent. Any other failure gets the same timeout alert, whatever
        // the cause.
        if (!call.isCanceled()) {
            XX_CommonMethods.showAlertDialog(this.activity, this.activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
        }

    }

    @Override
    public final void onResponse(Call call, Response response) {
        XX_ApiResponse data = (XX_ApiResponse) response.body();

        Activity activity = this.asyncTask.activity;

        try {
            Gson gson = new Gson();
            // A null body or a failed decrypt throws, and the catch below shows the failure alert.
            XX_FinalWithdrawPointsResponseModel mModel = gson.fromJson(new String(this.asyncTask.cipher.decrypt(data.getEncrypt())), XX_FinalWithdrawPointsResponseModel.class);
            new Gson().toJson(mModel);

            // Status "5" skips the token update, the activity callback and the in-app event.
            if (mModel.getStatus().equals("5")) {
                XX_CommonMethods.handleStatusFive(activity);
            } else {

                if (!XX_CommonMethods.isStringNullOrEmpty(mModel.getUserToken())) {
                    XX_SharedPrefs.getInstance().putString("userToken", mModel.getUserToken());
                }

                ((XX_ScanAndPay_Activity) activity).handlePaymentResponse(mModel);

                if (!XX_CommonMethods.isStringNullOrEmpty(mModel.getTigerInApp())) {
                    FirebaseInAppMessaging.getInstance().triggerEvent(mModel.getTigerInApp());
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
        }

    }

    public XX_ScanAndPay_Async$1(XX_ScanAndPay_Async asyncTask, XX_ScanAndPay_Activity activity) {
        this.asyncTask = asyncTask;
        this.activity = activity;
    }
}
