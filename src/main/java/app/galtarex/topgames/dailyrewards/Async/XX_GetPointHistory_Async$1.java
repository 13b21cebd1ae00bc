package app.galtarex.topgames.dailyrewards.Async;

import android.app.Activity;

import app.galtarex.topgames.dailyrewards.Activity.XX_PointsHistory_Activity;
import app.galtarex.topgames.dailyrewards.Activity.XX_ReferPointsHistory_Activity;
import app.galtarex.topgames.dailyrewards.Activity.XX_Wallet_Activity;
import app.galtarex.topgames.dailyrewards.Model.XX_ApiResponse;
import app.galtarex.topgames.dailyrewards.Model.XX_PointHistoryModel;
import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;
import app.galtarex.topgames.dailyrewards.Utils.XX_SharedPrefs;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Response handler for the point-history call, holding the request object to reach its cipher,
 * activity and historyType.
 */
class XX_GetPointHistory_Async$1 implements Callback<XX_ApiResponse> {
    public final XX_GetPointHistory_Async pointHistoryAsync;
    public final Activity activity;

    @Override
    public void onResponse(Call<XX_ApiResponse> call, Response<XX_ApiResponse> response) {
        // body() is null for non-2xx responses; the resulting NullPointerException is caught below
        // after the loader has already been dismissed.
        XX_ApiResponse xx_apiResponse = (XX_ApiResponse) response.body();
        if (activity instanceof XX_ReferPointsHistory_Activity) {
            ((XX_ReferPointsHistory_Activity) activity).tabAdapter.firstPage.pageLoading = false;
            ((XX_ReferPointsHistory_Activity) activity).tabAdapter.secondPage.pageLoading = false;
        }
        try {
            // Dismissed first so the loader goes away even when decryption or parsing fails.
            XX_CommonMethods.dismissProgressLoader();
            String sGetResponse = new String(pointHistoryAsync.cipher.decrypt(xx_apiResponse.getEncrypt()));
            XX_PointHistoryModel tigerPointHistoryModel = (XX_PointHistoryModel) new Gson().fromJson(sGetResponse, XX_PointHistoryModel.class);
            new Gson().toJson(tigerPointHistoryModel);
            // Status "5" ends the session and returns before the token or earned points are saved.
            if (tigerPointHistoryModel.getStatus().equals("5")) {
                XX_CommonMethods.handleStatusFive(pointHistoryAsync.activity);
                return;
            }
            // A non-empty token in the reply replaces the stored one; an empty or null token keeps
            // the old one.
            if (!XX_CommonMethods.isStringNullOrEmpty(tigerPointHistoryModel.getUserToken())) {
                XX_SharedPrefs.getInstance().putString("userToken", tigerPointHistoryModel.getUserToken());
            }
            XX_SharedPrefs.getInstance().putString("EarnedPoints", tigerPointHistoryModel.getEarningPoint());
            String historyType = pointHistoryAsync.historyType;
            // Status "1" and "2" both deliver the model to the screen; only "0" shows the server
            // message as an alert. Any other status updates nothing on screen.
            if (tigerPointHistoryModel.getStatus().equals("1")) {
                if (historyType.equals("13") || historyType.equals("16")) {
                    // historyType "13" or "16" assumes the request was started from the referral
                    // history screen; another activity here throws ClassCastException, which the
                    // catch answers with the failure alert.
                    XX_ReferPointsHistory_Activity referActivity = (XX_ReferPointsHistory_Activity) pointHistoryAsync.activity;
                    if (historyType.equals("13")) {
                        referActivity.tabAdapter.firstPage.setData(tigerPointHistoryModel);
                    } else {
                        referActivity.tabAdapter.secondPage.setData(tigerPointHistoryModel);
                    }
                    referActivity.updatePoints();
                } else if (pointHistoryAsync.activity instanceof XX_Wallet_Activity) {
                    ((XX_Wallet_Activity) pointHistoryAsync.activity).populateHistory(tigerPointHistoryModel);
                } else {
                    ((XX_PointsHistory_Activity) pointHistoryAsync.activity).populateHistory(tigerPointHistoryModel);
                }
            } else if (tigerPointHistoryModel.getStatus().equals("0")) {
                XX_CommonMethods.showAlertDialog(pointHistoryAsync.activity, pointHistoryAsync.activity.getString(R.string.app_name), tigerPointHistoryModel.getMessage(), false);
            } else if (tigerPointHistoryModel.getStatus().equals("2")) {
                if (historyType.equals("13") || historyType.equals("16")) {
                    XX_ReferPointsHistory_Activity referActivity = (XX_ReferPointsHistory_Activity) pointHistoryAsync.activity;
                    if (historyType.equals("13")) {
                        referActivity.tabAdapter.firstPage.setData(tigerPointHistoryModel);
                    } else {
                        referActivity.tabAdapter.secondPage.setData(tigerPointHistoryModel);
                    }
                    referActivity.updatePoints();
                } else if (pointHistoryAsync.activity instanceof XX_Wallet_Activity) {
                    ((XX_Wallet_Activity) pointHistoryAsync.activity).populateHistory(tigerPointHistoryModel);
                } else {
                    ((XX_PointsHistory_Activity) pointHistoryAsync.activity).populateHistory(tigerPointHistoryModel);
                }
            }
            // Runs for every status except "5", including "0" and unknown ones.
            if (!XX_CommonMethods.isStringNullOrEmpty(tigerPointHistoryModel.getTigerInApp())) {
                FirebaseInAppMessaging.getInstance().triggerEvent(tigerPointHistoryModel.getTigerInApp());
            }
        } catch (Exception e) {
            e.printStackTrace();
            XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
        }
    }

    /**
     * Runs on network or conversion errors; a call cancelled on purpose closes the loader without
     * an alert.
     */
    @Override
    public void onFailure(Call<XX_ApiResponse> call, Throwable t) {
        XX_CommonMethods.dismissProgressLoader();
        if (activity instanceof XX_ReferPointsHistory_Activity) {
            ((XX_ReferPointsHistory_Activity) activity).tabAdapter.firstPage.pageLoading = false;
            ((XX_ReferPointsHistory_Activity) activity).tabAdapter.secondPage.pageLoading = false;
        }
        if (!call.isCanceled()) {
            XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
        }
    }

    public XX_GetPointHistory_Async$1(XX_GetPointHistory_Async async_getpointhistory, Activity activity) {
        this.pointHistoryAsync = async_getpointhistory;
        this.activity = activity;
    }
}
