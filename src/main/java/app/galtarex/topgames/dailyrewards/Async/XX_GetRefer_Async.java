/*
 * Loads referral invite data for the refer screen. The constructor shows the progress loader,
 * builds a JSON body of user, token and device values and open counts, and enqueues the Retrofit
 * getReferAsync call. ReferCallback dismisses the loader, decrypts the reply and parses it into
 * XX_InviteResponseModel. It stores the earned points and any new token, then passes the model to
 * showInviteData when the caller is XX_ReferUser_Activity.
 */
package app.galtarex.topgames.dailyrewards.Async;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.galtarex.topgames.dailyrewards.Activity.XX_ReferUser_Activity;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiClient;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiInterface;
import app.galtarex.topgames.dailyrewards.Model.XX_ApiResponse;
import app.galtarex.topgames.dailyrewards.Model.XX_InviteResponseModel;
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

public class XX_GetRefer_Async {
    public final Activity activity;
    public final XX_Cipher cipher;

    /**
     * Creating an instance sends the request at once. The loader shown here is dismissed by the
     * catch if setup throws, and otherwise by the callback.
     */
    public XX_GetRefer_Async(Activity ctx) {
        activity = ctx;
        cipher = new XX_Cipher();
        try {
            XX_CommonMethods.showProgressLoader(ctx);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("GETY5EFD", XX_SharedPrefs.getInstance().getString("userId"));
            // A logged-in user sends the stored userToken, and anyone else sends
            // XX_ConstantsValues.getToken(). The first argument of getReferAsync makes the same
            // choice.
            jsonObject.put("GHJHYJH", XX_SharedPrefs.getInstance().getBoolean("isLogin") ? XX_SharedPrefs.getInstance().getString("userToken") : XX_ConstantsValues.getToken());
            jsonObject.put("FDT45YF", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            jsonObject.put("GFYHTYGH", XX_SharedPrefs.getInstance().getString("AdID"));
            jsonObject.put("DRQ3ETDG", Build.MODEL);
            jsonObject.put("JHKI8H", Build.VERSION.RELEASE);
            jsonObject.put("FTG45YV", XX_SharedPrefs.getInstance().getString("AppVersion"));
            jsonObject.put("WE4T6ER4", XX_SharedPrefs.getInstance().getInt("totalOpen"));
            jsonObject.put("FGA4Y6FG", XX_SharedPrefs.getInstance().getInt("todayOpen"));

            // The same ANDROID_ID value read above is sent again under a second key.
            jsonObject.put("NMHGJ", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            // The random number appears twice: as an int under RANDOM in the body, and as its
            // string form in the second argument of getReferAsync.
            int iRandom = XX_CommonMethods.getRandomNumber();
            jsonObject.put("RANDOM", iRandom);
            XX_ApiInterface api = XX_ApiClient.getRetrofit().create(XX_ApiInterface.class);
            jsonObject.toString();
            Call<XX_ApiResponse> call = api.getReferAsync(XX_SharedPrefs.getInstance().getBoolean("isLogin") ? XX_SharedPrefs.getInstance().getString("userToken") : XX_ConstantsValues.getToken(), String.valueOf(iRandom), jsonObject.toString());
            call.enqueue(new ReferCallback(this, ctx));
        } catch (Exception e) {
            // Only setup failures reach this catch; no callback will run, so the loader is
            // dismissed here.
            XX_CommonMethods.dismissProgressLoader();
            e.printStackTrace();
        }
    }

    /**
     * Handles the one reply to this request. It holds the request for its cipher and activity,
     * plus the same activity directly, which is used by the catch and by onFailure.
     */
    static final class ReferCallback implements Callback<XX_ApiResponse> {
        public final XX_GetRefer_Async referAsync;
        public final Activity activity;

        @Override
        public void onResponse(Call<XX_ApiResponse> call, Response<XX_ApiResponse> response) {
            // A null body on non-2xx replies throws inside the try; the catch shows the failure alert.
            XX_ApiResponse encryptedReply = response.body();
            try {
                XX_CommonMethods.dismissProgressLoader();
                // The encrypted string from the reply is decrypted with the request's XX_Cipher,
                // and the resulting bytes are parsed as JSON by Gson.
                String decryptedJson = new String(referAsync.cipher.decrypt(encryptedReply.getEncrypt()));
                XX_InviteResponseModel tigerInviteResponseModel = new Gson().fromJson(decryptedJson, XX_InviteResponseModel.class);
                new Gson().toJson(tigerInviteResponseModel);
                // EarnedPoints is stored before the status check, so unlike in the point history
                // callback it is saved even when status "5" ends handling.
                XX_SharedPrefs.getInstance().putString("EarnedPoints", tigerInviteResponseModel.getEarningPoint());
                // Status "5" goes to handleStatusFive and returns, skipping the token update and
                // the in-app event.
                if (tigerInviteResponseModel.getStatus().equals("5")) {
                    XX_CommonMethods.handleStatusFive(referAsync.activity);
                    return;
                }
                // A non-empty token from the reply replaces the stored userToken for later
                // logged-in requests.
                if (!XX_CommonMethods.isStringNullOrEmpty(tigerInviteResponseModel.getUserToken())) {
                    XX_SharedPrefs.getInstance().putString("userToken", tigerInviteResponseModel.getUserToken());
                }
                // Statuses "1" and "2" both show the invite data, but only when the request came
                // from XX_ReferUser_Activity; from any other activity they change nothing on
                // screen.
                if (tigerInviteResponseModel.getStatus().equals("1")) {
                    if (referAsync.activity instanceof XX_ReferUser_Activity) {
                        ((XX_ReferUser_Activity) referAsync.activity).showInviteData(tigerInviteResponseModel);
                    }
                } else if (tigerInviteResponseModel.getStatus().equals("0")) {
                    // Status "0" shows the server's message in an alert.
                    XX_CommonMethods.showAlertDialog(referAsync.activity, referAsync.activity.getString(R.string.app_name), tigerInviteResponseModel.getMessage(), false);
                } else if (tigerInviteResponseModel.getStatus().equals("2") && (referAsync.activity instanceof XX_ReferUser_Activity)) {
                    ((XX_ReferUser_Activity) referAsync.activity).showInviteData(tigerInviteResponseModel);
                }
                // A non-empty in-app event name is triggered in Firebase In-App Messaging for
                // every status that gets this far.
                if (!XX_CommonMethods.isStringNullOrEmpty(tigerInviteResponseModel.getTigerInApp())) {
                    FirebaseInAppMessaging.getInstance().triggerEvent(tigerInviteResponseModel.getTigerInApp());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A null body, failed decryption, bad JSON or a null status all end here with the
                // generic connection alert.
                XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
            }
        }

        @Override
        public void onFailure(Call<XX_ApiResponse> call, Throwable t) {
            XX_CommonMethods.dismissProgressLoader();
            // A cancelled call gets no alert; any other failure does.
            if (!call.isCanceled()) {
                XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
            }
        }

        public ReferCallback(XX_GetRefer_Async referRequest, Activity activity) {
            referAsync = referRequest;
            this.activity = activity;
        }
    }
}
