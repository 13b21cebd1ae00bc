package app.galtarex.topgames.dailyrewards.Async;

import android.app.Activity;

import app.galtarex.topgames.dailyrewards.Activity.XX_ReferUser_Activity;
import app.galtarex.topgames.dailyrewards.Model.XX_ApiResponse;
import app.galtarex.topgames.dailyrewards.Model.XX_InviteResponseModel;
import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;
import app.galtarex.topgames.dailyrewards.Utils.XX_SharedPrefs;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Response handler for the referral request; the loader is dismissed before decrypting so it never
 * stays up after a reply.
 */
class XX_GetRefer_Async$1 implements Callback<XX_ApiResponse> {
    public final XX_GetRefer_Async referAsync;
    public final Activity activity;

    @Override
    public void onResponse(Call<XX_ApiResponse> call, Response<XX_ApiResponse> response) {
        // A null body on non-2xx replies throws inside the try; the catch shows the failure alert.
        XX_ApiResponse xx_apiResponse = (XX_ApiResponse) response.body();
        try {
            XX_CommonMethods.dismissProgressLoader();
            String sGetResponse = new String(referAsync.cipher.decrypt(xx_apiResponse.getEncrypt()));
            XX_InviteResponseModel tigerInviteResponseModel = (XX_InviteResponseModel) new Gson().fromJson(sGetResponse, XX_InviteResponseModel.class);
            new Gson().toJson(tigerInviteResponseModel);
            // Earned points are saved before the status check, so they are stored even when status
            // "5" ends the session.
            XX_SharedPrefs.getInstance().putString("EarnedPoints", tigerInviteResponseModel.getEarningPoint());
            if (tigerInviteResponseModel.getStatus().equals("5")) {
                XX_CommonMethods.handleStatusFive(referAsync.activity);
                return;
            }
            // An empty or null token keeps the stored one.
            if (!XX_CommonMethods.isStringNullOrEmpty(tigerInviteResponseModel.getUserToken())) {
                XX_SharedPrefs.getInstance().putString("userToken", tigerInviteResponseModel.getUserToken());
            }
            // Status "1" and "2" show invite data only when the caller is the refer screen; with
            // another activity they do nothing.
            if (tigerInviteResponseModel.getStatus().equals("1")) {
                if (referAsync.activity instanceof XX_ReferUser_Activity) {
                    ((XX_ReferUser_Activity) referAsync.activity).showInviteData(tigerInviteResponseModel);
                }
            } else if (tigerInviteResponseModel.getStatus().equals("0")) {
                XX_CommonMethods.showAlertDialog(referAsync.activity, referAsync.activity.getString(R.string.app_name), tigerInviteResponseModel.getMessage(), false);
            } else if (tigerInviteResponseModel.getStatus().equals("2") && (referAsync.activity instanceof XX_ReferUser_Activity)) {
                ((XX_ReferUser_Activity) referAsync.activity).showInviteData(tigerInviteResponseModel);
            }
            // Triggered for every status except "5".
            if (!XX_CommonMethods.isStringNullOrEmpty(tigerInviteResponseModel.getTigerInApp())) {
                FirebaseInAppMessaging.getInstance().triggerEvent(tigerInviteResponseModel.getTigerInApp());
            }
        } catch (Exception e) {
            e.printStackTrace();
            XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
        }
    }

    /**
     * A call cancelled on purpose closes the loader without an alert.
     */
    @Override
    public void onFailure(Call<XX_ApiResponse> call, Throwable t) {
        XX_CommonMethods.dismissProgressLoader();
        if (!call.isCanceled()) {
            XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
        }
    }

    public XX_GetRefer_Async$1(XX_GetRefer_Async async_getrefer_async, Activity activity) {
        referAsync = async_getrefer_async;
        this.activity = activity;
    }
}
