/*
 * Signs the user in with one encrypted request sent from the constructor, so building the object
 * makes the whole call. The constructor shows a loader and collects account fields, device
 * identifiers and stored counters into a JSON object. It then adds a random key, encrypts and
 * hex-encodes the object, and enqueues the login call with the stored token. handleLoginResponse
 * decrypts the reply and acts on its status code. On success it saves the session to shared
 * preferences and opens the home screen; failures end in an alert dialog.
 */
package app.galtarex.topgames.dailyrewards.Async;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import app.galtarex.topgames.dailyrewards.Activity.MainActivity;
import app.galtarex.topgames.dailyrewards.Activity.XX_SignIn_Activity;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiClient;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiInterface;
import app.galtarex.topgames.dailyrewards.Controller.XX_ApplicationController;
import app.galtarex.topgames.dailyrewards.Model.XX_ApiResponse;
import app.galtarex.topgames.dailyrewards.Model.XX_Login_Response_Model;
import app.galtarex.topgames.dailyrewards.Model.XX_MainResponseModel;
import app.galtarex.topgames.dailyrewards.Model.XX_Request_Model;
import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_Cipher;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;
import app.galtarex.topgames.dailyrewards.Utils.XX_SharedPrefs;

import com.google.gson.Gson;
import com.valmenex.ValmeNex;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the sign-in request with the account details in the model, as soon as it is constructed.
 */
public class XX_SignIn_Async {

    /**
     * One cipher instance both encrypts the request and decrypts the reply, so both directions
     * share the same XX_Cipher setup.
     */
    public final XX_Cipher cipher;
    public final Activity activity;

    /**
     * Constructor of Async
     *
     * @param model
     * @param activity
     */

    public XX_SignIn_Async(XX_SignIn_Activity activity, XX_Request_Model model) {
        // Kept so the callbacks can show dialogs on the sign-in screen and start the home screen
        // from it.
        this.activity = activity;
        cipher = new XX_Cipher();

        try {
            XX_CommonMethods.showProgressLoader(activity);

            JSONObject jsonParams = new JSONObject();
            // Each model getter is trimmed, so a null field throws here; the catch below then
            // dismisses the loader and no request is sent.
            jsonParams.put("IGH45DSF", model.getFirstName().trim());
            jsonParams.put("QDFWEQ46G", model.getLastName().trim());
            jsonParams.put("MERT5Y4X", model.getEmailId().trim());
            jsonParams.put("LDGHERT5Y5", model.getProfileImage().trim());
            jsonParams.put("ITRG54SW", model.getReferralCode().trim());
            // The Android ID is read from Settings.Secure and sent under two separate keys.
            jsonParams.put("ZDF234DF", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            jsonParams.put("GHEDR54FGG", XX_SharedPrefs.getInstance().getString("FCMregId"));
            jsonParams.put("SDF34FSDA", XX_SharedPrefs.getInstance().getString("AdID"));
            // The referral key is always present in the payload, empty when nothing is stored.
            if (XX_SharedPrefs.getInstance().getString("ReferData").length() > 0) {
                jsonParams.put("DGHDFGH1", XX_SharedPrefs.getInstance().getString("ReferData"));
            } else {
                jsonParams.put("DGHDFGH1", "");
            }
            jsonParams.put("B7HD8DECVS", "1");
            jsonParams.put("AEF324TD", Build.MODEL);
            jsonParams.put("WE3RTTG", Build.VERSION.RELEASE);
            jsonParams.put("YTJRGHSF", XX_SharedPrefs.getInstance().getString("AppVersion"));
            jsonParams.put("FDSG34R5Y", XX_SharedPrefs.getInstance().getInt("totalOpen"));
            jsonParams.put("DF3Q4DSF", XX_SharedPrefs.getInstance().getInt("todayOpen"));
            jsonParams.put("VCXBCVB", XX_CommonMethods.getDeviceInfo(activity));
            jsonParams.put("VCBCVBN", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));

            int randomKey;
            randomKey = XX_CommonMethods.getRandomNumber();
            // The same random key goes both as the plain second argument of login and inside the
            // encrypted body.
            jsonParams.put("RANDOM", randomKey);

            XX_Cipher.bytesToHex(cipher.encrypt(jsonParams.toString()));
            XX_ApiInterface apiInterface = XX_ApiClient.getRetrofit().create(XX_ApiInterface.class);
            // Before sign-in this sends whatever userToken is stored; a successful reply
            // overwrites it in handleLoginResponse.
            Call<XX_ApiResponse> call = apiInterface.login(XX_SharedPrefs.getInstance().getString("userToken"), String.valueOf(randomKey),
                    XX_Cipher.bytesToHex(cipher.encrypt(jsonParams.toString())));
            call.enqueue(new Callback<XX_ApiResponse>() {

                @Override
                public void onResponse(Call<XX_ApiResponse> call, Response<XX_ApiResponse> response) {
                    // A non-2xx response has a null body. The success handler then dismisses the
                    // loader and its catch shows the failure alert.
                    XX_ApiResponse apiResponse = response.body();
                    handleLoginResponse(apiResponse);
                }

                @Override
                public void onFailure(Call<XX_ApiResponse> call, Throwable t) {
                    XX_CommonMethods.dismissProgressLoader();
                    // A cancelled call dismisses the loader but shows no alert; any other failure,
                    // such as a timeout or no network, shows the generic message.
                    if (!call.isCanceled()) {


                        XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);


                    }
                }
            });
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
            XX_CommonMethods.dismissProgressLoader();
        }

    }

    /**
     * Handles the sign-in reply: status "1" stores the session and opens the home screen.
     *
     * @param loginResponse
     */
    private void handleLoginResponse(XX_ApiResponse loginResponse) {
        // Any exception falls through to the generic alert at the end, for example a reply that
        // cannot be decrypted or parsed, or a missing status.
        try {
            XX_CommonMethods.dismissProgressLoader();
            final XX_Login_Response_Model model = new Gson().fromJson(new String(cipher.decrypt(loginResponse.getEncrypt())), XX_Login_Response_Model.class);

            loginResponse.toString();
            model.getStatus();

            // Status "5" goes to handleStatusFive, "1" is success, and "0" and "2" show the
            // server's message; any other status only dismisses the loader.
            if (model.getStatus().equals("5")) {
                XX_CommonMethods.handleStatusFive(activity);
            } else {
                if (model.getStatus().equals("1")) {
                    // The session values are saved before any SDK setup below and before the home
                    // screen opens.
                    XX_SharedPrefs.getInstance().putString("User_Details", new Gson().toJson(model.getUserDetails()));
                    XX_SharedPrefs.getInstance().putString("userId", model.getUserDetails().getUserId());
                    XX_SharedPrefs.getInstance().putString("userToken", model.getUserDetails().getUserToken());
                    XX_SharedPrefs.getInstance().putBoolean("isLogin", true);
                    XX_SharedPrefs.getInstance().putString("EarnedPoints", model.getUserDetails().getEarningPoint());
                    Intent intent = new Intent(activity, MainActivity.class).putExtra("isFromLogin", true);
                    // HomeData is the cached home response; if it is missing or cannot be parsed,
                    // the error is caught here so sign-in still moves on to the home screen.
                    try {
                        XX_MainResponseModel mainResponseModel = new Gson().fromJson(XX_SharedPrefs.getInstance().getString("HomeData"), XX_MainResponseModel.class);
                        if (!XX_CommonMethods.isStringNullOrEmpty(mainResponseModel.getIsShowSurvey()) && mainResponseModel.getIsShowSurvey().matches("1")) {
                            XX_ApplicationController application = (XX_ApplicationController) activity.getApplication();
                        }
                        if (!XX_CommonMethods.isStringNullOrEmpty(mainResponseModel.getIsShowAdjump()) && mainResponseModel.getIsShowAdjump().matches("1")) {
                            ((XX_ApplicationController) activity.getApplication()).initAdJump();
                        }
                        if (!XX_CommonMethods.isStringNullOrEmpty(mainResponseModel.getIsShowPlaytimeSDK()) && mainResponseModel.getIsShowPlaytimeSDK().matches("1")) {
                            // The existing instance is destroyed before initValmeNex runs again,
                            // so it starts over after the session values above are stored.
                            ValmeNex.getInstance().destroy();
                            XX_ApplicationController.initValmeNex();
                        }
                        if (!XX_CommonMethods.isStringNullOrEmpty(mainResponseModel.getIsShowAlvaRel()) && mainResponseModel.getIsShowAlvaRel().matches("1")) {
                            ((XX_ApplicationController) activity.getApplication()).initOfferWall();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.startActivity(intent);
                    // finishAffinity closes the sign-in activity and the activities below it in
                    // the task, so Back from the home screen does not return here.
                    activity.finishAffinity();
                } else if (model.getStatus().equals("0")) {

                    XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), model.getMessage(), false);

                } else if (model.getStatus().equals("2")) {
                    XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), model.getMessage(), false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
        }
    }
}
