package app.galtarex.topgames.dailyrewards.Async;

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
 * Handles the daily-login reply. Every non-cancelled call dismisses the progress loader, whichever
 * way it ends.
 */
class XX_Save_DailyLogin_Async$1 implements Callback<XX_ApiResponse> {
    public final XX_DailyLogin_Activity activity;
    public final XX_Save_DailyLogin_Async asyncTask;

    // --- SAVE DAILY LOGIN RESPONSE ---
    @Override
    public final void onResponse(Call call, Response response) {
        // The body can be null on a non-2xx reply. The null access that follows is then caught
        // below, after the loader has been dismissed.
        XX_ApiResponse data = (XX_ApiResponse) response.body();

        XX_DailyLogin_Activity activity = asyncTask.activity;

        try {
            XX_CommonMethods.dismissProgressLoader();

            Gson gson = new Gson();
            // The reply holds an encrypted field, which is decrypted with the request's own cipher
            // and then parsed.
            XX_Daily_Bonus_Data_Model mModel = gson.fromJson(new String(asyncTask.cipher.decrypt(data.getEncrypt())), XX_Daily_Bonus_Data_Model.class);
            new Gson().toJson(mModel);

            // Status "5" goes to the shared handler and stops here, so no token is saved and no
            // in-app event is triggered.
            if (mModel.getStatus().equals("5")) {
                XX_CommonMethods.handleStatusFive(activity);
                return;
            }

            // A new token is saved only when the reply carries a non-empty one; otherwise the
            // stored token is kept.
            if (!XX_CommonMethods.isStringNullOrEmpty(mModel.getUserToken())) {
                XX_SharedPrefs.getInstance().putString("userToken", mModel.getUserToken());
            }

            // Statuses "1", "2" and "3" are all treated as a claim result and update the stored
            // earned points. Status "0" only shows a message, and any other status shows nothing.
            if (mModel.getStatus().equals("1") || mModel.getStatus().equals("2") || mModel.getStatus().equals("3")) {
                activity.handleClaimResult(mModel);
                XX_SharedPrefs.getInstance().putString("EarnedPoints", mModel.getEarningPoint());
            } else if (mModel.getStatus().equals("0")) {
                activity.showNotifyDialog("Daily Login", mModel.getMessage());
            }

            // When the reply names an in-app event, it is triggered for every status except "5".
            if (!XX_CommonMethods.isStringNullOrEmpty(mModel.getTigerInApp())) {
                FirebaseInAppMessaging.getInstance().triggerEvent(mModel.getTigerInApp());
            }
        } catch (Exception e) {
            e.printStackTrace();
            XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
        }
    }

    // --- SAVE DAILY LOGIN ON FAILURE ---
    @Override
    public final void onFailure(Call call, Throwable t) {
        XX_CommonMethods.dismissProgressLoader();

        // A cancelled call shows no alert. Any other failure shows one, whatever the actual cause.
        if (!call.isCanceled()) {
            XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
        }
    }

    public XX_Save_DailyLogin_Async$1(XX_Save_DailyLogin_Async asyncTask, XX_DailyLogin_Activity activity) {
        this.asyncTask = asyncTask;
        this.activity = activity;
    }
}
