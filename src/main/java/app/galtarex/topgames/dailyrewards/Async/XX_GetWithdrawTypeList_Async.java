/*
 * Fetches the list of withdrawal options for one type and shows it on the withdraw type screen.
 * The constructor shows the loader, builds a small plain JSON body and enqueues it through
 * Retrofit. The callback decrypts the reply, parses it into an XX_WithdrawTypeListResponseModel
 * and branches on its status, storing any new userToken. Unlike the other requests, this body
 * carries no device fields.
 */
package app.galtarex.topgames.dailyrewards.Async;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.galtarex.topgames.dailyrewards.Activity.XX_WithdrawTypeList_Activity;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiClient;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiInterface;
import app.galtarex.topgames.dailyrewards.Model.XX_ApiResponse;
import app.galtarex.topgames.dailyrewards.Model.XX_WithdrawTypeListResponseModel;
import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_Cipher;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;
import app.galtarex.topgames.dailyrewards.Utils.XX_ConstantsValues;
import app.galtarex.topgames.dailyrewards.Utils.XX_SharedPrefs;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class XX_GetWithdrawTypeList_Async {
    public final Activity activity;
    public final XX_Cipher cipher;

    /**
     * typeId is sent as-is; which options come back is decided by the reply.
     */
    public XX_GetWithdrawTypeList_Async(Activity activity, String typeId) {
        this.activity = activity;
        cipher = new XX_Cipher();

        try {
            XX_CommonMethods.showProgressLoader(activity);
            JSONObject requestJson = new JSONObject();
            // The body holds only the type id, the user id and the random value.
            requestJson.put("SDTR54SS", typeId);
            requestJson.put("KGFY5TDF", XX_SharedPrefs.getInstance().getString("userId"));
            // The random value is sent in the body and as the call's text argument, for example
            // "RANDOM":4821 and "4821".
            int randomNumber = XX_CommonMethods.getRandomNumber();
            requestJson.put("RANDOM", randomNumber);
            Call<XX_ApiResponse> withdrawTypeListCall = XX_ApiClient.getRetrofit()
                    .create(XX_ApiInterface.class)
                    .getWithdrawTypeList(XX_SharedPrefs.getInstance().getBoolean("isLogin") ? XX_SharedPrefs.getInstance().getString("userToken") : XX_ConstantsValues.getToken(), String.valueOf(randomNumber), requestJson.toString());
            withdrawTypeListCall.enqueue(new Callback<XX_ApiResponse>() {
                @Override
                public void onResponse(@NonNull Call<XX_ApiResponse> call, @NonNull Response<XX_ApiResponse> response) {
                    XX_ApiResponse encryptedReply = response.body();
                    XX_WithdrawTypeListResponseModel withdrawTypeListModel;
                    try {
                        // Dismissed first so the loader closes even if decryption or parsing fails
                        // below.
                        XX_CommonMethods.dismissProgressLoader();
                        // the payload arrives encrypted
                        String decryptedJson = new String(cipher.decrypt(encryptedReply.getEncrypt()));
                        withdrawTypeListModel = new Gson().fromJson(decryptedJson, XX_WithdrawTypeListResponseModel.class);
                        withdrawTypeListModel.getStatus();
                        // Status 5 goes to the shared handler; token storage and the in-app event
                        // are skipped.
                        if (withdrawTypeListModel.getStatus().equals("5")) {
                            XX_CommonMethods.handleStatusFive(activity);
                        } else {
                            // Failures inside this block are only logged, with no alert.
                            try {
                                if (!XX_CommonMethods.isStringNullOrEmpty(withdrawTypeListModel.getUserToken())) {
                                    XX_SharedPrefs.getInstance().putString("userToken", withdrawTypeListModel.getUserToken());
                                }
                                // Status 1 fills the list only when the activity is an
                                // XX_WithdrawTypeList_Activity; otherwise nothing is shown.
                                if (withdrawTypeListModel.getStatus().equals("1")) {
                                    if (activity instanceof XX_WithdrawTypeList_Activity) {
                                        ((XX_WithdrawTypeList_Activity) activity).showWithdrawTypes(withdrawTypeListModel);
                                    }
                                } else if (withdrawTypeListModel.getStatus().equals("0")) {
                                    // Statuses 0 and 2 both show the server's message; other
                                    // values show nothing.
                                    XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), withdrawTypeListModel.getMessage(), false);
                                } else if (withdrawTypeListModel.getStatus().equals("2")) {
                                    XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), withdrawTypeListModel.getMessage(), false);
                                }
                                // A non-empty value names a Firebase In-App Messaging event to
                                // fire.
                                if (!XX_CommonMethods.isStringNullOrEmpty(withdrawTypeListModel.getTigerInApp())) {
                                    FirebaseInAppMessaging.getInstance().triggerEvent(withdrawTypeListModel.getTigerInApp());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        // Covers a null body and failures in decryption, parsing or the status
                        // check.
                        e.printStackTrace();
                        XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }

                @Override
                public void onFailure(@NonNull Call call, @NonNull Throwable t) {
                    // The loader closes on every failure; a cancelled call gets no alert.
                    XX_CommonMethods.dismissProgressLoader();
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
