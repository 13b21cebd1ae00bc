/*
 * Submits a giveaway claim built from numberList and hands the server's decrypted reply to the
 * giveaway screen. The constructor shows a progress loader, fills a JSON object with the list, the
 * user id, a token, stored counters, device details and the Android ID, adds a random number,
 * encrypts the JSON with XX_Cipher and sends it hex-encoded through Retrofit. The callback
 * decrypts the reply's encrypt field with the same cipher, parses it into XX_GiveAwayModel and
 * routes it by status. The token here depends on the stored isLogin flag.
 */
package app.galtarex.topgames.dailyrewards.Async;

import android.os.Build;
import android.provider.Settings;

import app.galtarex.topgames.dailyrewards.Activity.XX_GiveAway_Activity;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiClient;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiInterface;
import app.galtarex.topgames.dailyrewards.Model.XX_ApiResponse;
import app.galtarex.topgames.dailyrewards.Model.XX_GiveAwayModel;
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

public class XX_SaveGiveAway_Async {
    public final XX_GiveAway_Activity activity;
    /**
     * Shared by the encryption step in the constructor and the decryption step in the callback.
     */
    public final XX_Cipher cipher;

    /**
     * The request starts as a side effect of construction; numberList goes into the body as given,
     * with no check for null or empty.
     */
    public XX_SaveGiveAway_Async(XX_GiveAway_Activity activity, String numberList) {
        this.activity = activity;
        this.cipher = new XX_Cipher();
        try {
            XX_CommonMethods.showProgressLoader(activity);
            JSONObject jObject = new JSONObject();

            jObject.put("DRT4TDF", numberList);
            jObject.put("Q57YGDF", XX_SharedPrefs.getInstance().getString("userId"));
            // A logged-in user sends the stored user token. Otherwise the token from
            // XX_ConstantsValues is used. The call argument below repeats the same choice.
            jObject.put("ASDFASD", (XX_SharedPrefs.getInstance().getBoolean("isLogin") ? XX_SharedPrefs.getInstance().getString("userToken") : XX_ConstantsValues.getToken()));
            jObject.put("XTY6UF", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            jObject.put("SD343ED", XX_SharedPrefs.getInstance().getString("AdID"));
            jObject.put("DWE54R36", Build.MODEL);
            jObject.put("ASDSDV", Build.VERSION.RELEASE);
            jObject.put("CDSCSD", XX_SharedPrefs.getInstance().getString("AppVersion"));
            jObject.put("CVXVXC", XX_SharedPrefs.getInstance().getInt("totalOpen"));
            jObject.put("FGHFGH", XX_SharedPrefs.getInstance().getInt("todayOpen"));
            jObject.put("ASDWER", XX_CommonMethods.getDeviceInfo(activity));
            jObject.put("ASD43", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));

            XX_Cipher.bytesToHex(cipher.encrypt(jObject.toString()));

            // RANDOM is added after the earlier encrypt call, so only the payload encrypted below
            // contains it; the same value is the call's second argument.
            int rand = XX_CommonMethods.getRandomNumber();
            jObject.put("RANDOM", rand);
            XX_ApiInterface apiInterface = XX_ApiClient.getRetrofit().create(XX_ApiInterface.class);


            // Same login check as the body's token, here passed as the call's first argument.
            String token = (XX_SharedPrefs.getInstance().getBoolean("isLogin") ? XX_SharedPrefs.getInstance().getString("userToken") : XX_ConstantsValues.getToken());
            // The body is the full JSON, RANDOM included, encrypted and then hex-encoded by
            // bytesToHex.
            Call<XX_ApiResponse> callAsync = apiInterface.saveGiveAway(token, String.valueOf(rand), XX_Cipher.bytesToHex(cipher.encrypt(jObject.toString())));

            callAsync.enqueue(new Callback<XX_ApiResponse>() {
                @Override
                public void onResponse(Call<XX_ApiResponse> call, Response<XX_ApiResponse> response) {
                    XX_ApiResponse mainResponse = response.body();
                    try {
                        // Dismissed before parsing so the loader closes on every reply path,
                        // including the catch.
                        XX_CommonMethods.dismissProgressLoader();
                        // A null body or an undecryptable reply throws here; the catch shows the
                        // failure alert.
                        String decryptedJson = new String(cipher.decrypt(mainResponse.getEncrypt()));
                        XX_GiveAwayModel replyModel = new Gson().fromJson(decryptedJson, XX_GiveAwayModel.class);
                        new Gson().toJson(replyModel);

                        // Status "5" goes to handleStatusFive and returns at once, so the token
                        // update, the result screen and the in-app trigger are all skipped.
                        if (replyModel.getStatus().equals("5")) {
                            XX_CommonMethods.handleStatusFive(activity);
                            return;
                        } else {
                            // Only a non-empty reply token overwrites the stored one, so later
                            // requests keep working if the server omits it.
                            if (!XX_CommonMethods.isStringNullOrEmpty(replyModel.getUserToken()))
                                XX_SharedPrefs.getInstance().putString("userToken", replyModel.getUserToken());

                            // Every status other than "5" reaches showClaimResult; this method
                            // shows no alert of its own for non-success statuses.
                            if (activity instanceof XX_GiveAway_Activity) {
                                activity.showClaimResult(replyModel);
                            }
                        }
                        // A non-empty tigerInApp value is fired as a Firebase In-App Messaging
                        // event.
                        if (!XX_CommonMethods.isStringNullOrEmpty(replyModel.getTigerInApp()))
                            FirebaseInAppMessaging.getInstance().triggerEvent(replyModel.getTigerInApp());

                    } catch (Exception e) {

                        e.printStackTrace();
                        XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }

                @Override
                public void onFailure(Call<XX_ApiResponse> call, Throwable t) {
                    XX_CommonMethods.dismissProgressLoader();
                    // A canceled call closes the loader silently; any other failure shows the
                    // timeout alert.
                    if (!call.isCanceled())
                        XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                }
            });
        } catch (Exception e) {
            // If any step before enqueue throws, the loader is closed and no call is made.
            XX_CommonMethods.dismissProgressLoader();
            e.printStackTrace();
        }
    }


}
