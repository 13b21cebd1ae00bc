/*
 * Loads the user's profile, caches it in shared preferences and shows it on the profile screen.
 * The constructor shows the loader and builds a JSON body from stored user values and device
 * values. It then sends that body encrypted and hex-encoded through Retrofit. The callback
 * decrypts the reply, parses it into an XX_UserProfileModel and branches on its status. A
 * successful reply updates the cached User_Details and EarnedPoints preferences that other screens
 * can read.
 */
package app.galtarex.topgames.dailyrewards.Async;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;

import app.galtarex.topgames.dailyrewards.Activity.XX_Profile_Activity;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiClient;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiInterface;
import app.galtarex.topgames.dailyrewards.Model.XX_ApiResponse;
import app.galtarex.topgames.dailyrewards.Model.XX_UserProfileModel;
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

public class XX_GetUserProfile_Async {
    public final Activity activity;
    public final XX_Cipher cipher;

    /**
     * Takes no parameters: everything sent comes from stored preferences and the device.
     */
    public XX_GetUserProfile_Async(Activity activity) {
        this.activity = activity;
        cipher = new XX_Cipher();

        try {
            XX_CommonMethods.showProgressLoader(activity);
            JSONObject requestJson = new JSONObject();

            requestJson.put("PYYJSY45", XX_SharedPrefs.getInstance().getString("userId"));
            // A logged-in user sends the stored userToken, otherwise the token from
            // XX_ConstantsValues; the call below makes the same choice for its token argument.
            requestJson.put("HUTYGGFD", XX_SharedPrefs.getInstance().getBoolean("isLogin") ? XX_SharedPrefs.getInstance().getString("userToken") : XX_ConstantsValues.getToken());
            requestJson.put("SERT5YE46", XX_SharedPrefs.getInstance().getInt("totalOpen"));
            requestJson.put("MDFHGW56S", XX_SharedPrefs.getInstance().getInt("todayOpen"));
            requestJson.put("AETW4Y64G", XX_SharedPrefs.getInstance().getString("AdID"));
            requestJson.put("SRTFG547Y", XX_SharedPrefs.getInstance().getString("AppVersion"));
            requestJson.put("AWETRW34YT", Build.MODEL);
            // ANDROID_ID is sent under two keys.
            requestJson.put("FGQA45T4", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            requestJson.put("NMBHGHN", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));

            XX_Cipher.bytesToHex(cipher.encrypt(requestJson.toString()));

            // The value is put into the body before the body is encrypted for the call, and is
            // also passed in clear: 4821 appears inside the ciphertext and as the text "4821".
            int randomNumber = XX_CommonMethods.getRandomNumber();
            requestJson.put("RANDOM", randomNumber);
            // the request body is sent encrypted, including the random value
            Call<XX_ApiResponse> profileCall = XX_ApiClient.getRetrofit()
                    .create(XX_ApiInterface.class)
                    .getUserProfile(XX_SharedPrefs.getInstance().getBoolean("isLogin") ? XX_SharedPrefs.getInstance().getString("userToken") : XX_ConstantsValues.getToken(), String.valueOf(randomNumber), XX_Cipher.bytesToHex(cipher.encrypt(requestJson.toString())));

            // Retrofit's callback runs after the constructor has returned, so the constructor's
            // catch cannot see failures in the reply.
            profileCall.enqueue(new Callback<XX_ApiResponse>() {
                @Override
                public void onResponse(@NonNull Call<XX_ApiResponse> call, @NonNull Response<XX_ApiResponse> response) {
                    XX_ApiResponse encryptedReply = response.body();
                    XX_UserProfileModel profileModel;
                    try {
                        // Dismissed before decrypting so the loader closes even when decryption or
                        // parsing throws.
                        XX_CommonMethods.dismissProgressLoader();
                        String decryptedJson = new String(cipher.decrypt(encryptedReply.getEncrypt()));
                        profileModel = new Gson().fromJson(decryptedJson, XX_UserProfileModel.class);
                        new Gson().toJson(profileModel);
                        profileModel.getStatus();
                        // A null status throws here and falls to the outer catch, which shows the
                        // generic alert.
                        if (profileModel.getStatus().equals("5")) {
                            XX_CommonMethods.handleStatusFive(activity);
                        } else {
                            // Exceptions inside this block are only logged, so the user sees no
                            // alert for them.
                            try {
                                if (!XX_CommonMethods.isStringNullOrEmpty(profileModel.getUserToken())) {
                                    XX_SharedPrefs.getInstance().putString("userToken", profileModel.getUserToken());
                                }
                                if (profileModel.getStatus().equals("1")) {
                                    // The details are cached as JSON under User_Details, then
                                    // their points are copied to EarnedPoints. If getUserDetails
                                    // returns null, the second put throws, the inner catch logs
                                    // it, and the profile is not bound.
                                    XX_SharedPrefs.getInstance().putString("User_Details", new Gson().toJson(profileModel.getUserDetails()));
                                    XX_SharedPrefs.getInstance().putString("EarnedPoints", profileModel.getUserDetails().getEarningPoint());

                                    // Binding happens only on the profile screen; from any other
                                    // activity the reply only refreshes the cache.
                                    if (activity instanceof XX_Profile_Activity) {
                                        ((XX_Profile_Activity) activity).bindProfile(profileModel);
                                    }

                                } else if (profileModel.getStatus().equals("0")) {
                                    // Statuses 0 and 2 both show the server's message; any other
                                    // status shows nothing.
                                    XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), profileModel.getMessage(), false);
                                } else if (profileModel.getStatus().equals("2")) {
                                    XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), profileModel.getMessage(), false);
                                }
                                // A non-empty value names a Firebase In-App Messaging event to
                                // fire after the status is handled.
                                if (!XX_CommonMethods.isStringNullOrEmpty(profileModel.getTigerInApp())) {
                                    FirebaseInAppMessaging.getInstance().triggerEvent(profileModel.getTigerInApp());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                        XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<XX_ApiResponse> call, @NonNull Throwable t) {

                    // The loader closes on every failure; a cancelled call gets no alert.
                    XX_CommonMethods.dismissProgressLoader();

                    if (!call.isCanceled()) {
                        XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }
            });
        } catch (Exception e) {
            // Reached if building or encrypting the body throws; the call is never sent, and the
            // loader is closed after logging.
            e.printStackTrace();
            XX_CommonMethods.dismissProgressLoader();

        }
    }
}
