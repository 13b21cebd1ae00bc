/*
 * Loads the home data for MainActivity. The constructor builds a JSON body of device, app and user
 * details and encrypts it with XX_Cipher. It then sends it as hex and, in the callback, decrypts
 * and parses the reply. A reply with status "1" is saved to preferences and handed to the activity
 * through mainResponse and setupViews. The same cipher instance does the encryption and the
 * decryption, and the progress loader shown at the start is dismissed on each exit path.
 */
package app.galtarex.topgames.dailyrewards.Async;

import android.os.Build;
import android.provider.Settings;

import app.galtarex.topgames.dailyrewards.Activity.MainActivity;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiClient;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiInterface;
import app.galtarex.topgames.dailyrewards.Model.XX_ApiResponse;
import app.galtarex.topgames.dailyrewards.Model.XX_MainResponseModel;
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

/**
 * Fetches the home payload for the home screen (no cache, or a fresh login), stores it under
 * "HomeData" and builds the screen from it.
 */
public class XX_MainData_Async {
    public final MainActivity activity;
    public final XX_Cipher cipher;

    public XX_MainData_Async(MainActivity activity) {
        this.activity = activity;
        // One cipher is kept for the request and its reply, since the callback decrypts with the
        // same instance that encrypted.
        this.cipher = new XX_Cipher();
        try {
            // Dismissed when a reply arrives, when the call fails, or in the outer catch if
            // building the request throws.
            XX_CommonMethods.showProgressLoader(activity);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("KLJ64SED", XX_SharedPrefs.getInstance().getString("FCMregId"));
            jsonObject.put("GH54ETYRTG", XX_SharedPrefs.getInstance().getString("AdID"));
            jsonObject.put("LO76TGFG", Build.MODEL);
            jsonObject.put("SDACSC", Build.VERSION.RELEASE);
            jsonObject.put("A4Y6TXGH", XX_SharedPrefs.getInstance().getString("AppVersion"));
            jsonObject.put("DFTGE5YTGH", XX_SharedPrefs.getInstance().getInt("totalOpen"));
            jsonObject.put("Y46TFGSD", XX_SharedPrefs.getInstance().getInt("todayOpen"));
            jsonObject.put("ZXCZXC", XX_CommonMethods.getDeviceInfo(activity));
            // The same ANDROID_ID value is sent under two keys.
            jsonObject.put("0UYGHSSD", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            jsonObject.put("W45R4T", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            String token;
            // A signed-in user sends their stored id and token; otherwise the body carries the
            // constant token from XX_ConstantsValues and no user id.
            if (XX_SharedPrefs.getInstance().getBoolean("isLogin")) {
                jsonObject.put("S54YHGFD", XX_SharedPrefs.getInstance().getString("userId"));
                token = XX_SharedPrefs.getInstance().getString("userToken");
            } else {
                token = XX_ConstantsValues.getToken();
            }
            // The chosen token goes both into the encrypted body and as the call's first argument.
            jsonObject.put("4565HG", token);
            // The same random number is placed in the body and passed as the call's second
            // argument.
            int random = XX_CommonMethods.getRandomNumber();
            jsonObject.put("RANDOM", random);

            XX_ApiInterface apiInterface = XX_ApiClient.getRetrofit().create(XX_ApiInterface.class);
            // The JSON string is encrypted and then hex-encoded before it is sent.
            Call<XX_ApiResponse> call = apiInterface.getHomeData(token, String.valueOf(random), XX_Cipher.bytesToHex(cipher.encrypt(jsonObject.toString())));
            call.enqueue(new Callback<XX_ApiResponse>() {
                @Override
                public void onResponse(Call<XX_ApiResponse> call, Response<XX_ApiResponse> response) {
                    // A null body makes the decrypt line throw, which the catch below turns into
                    // the timeout alert.
                    XX_ApiResponse responseObject = response.body();
                    try {
                        XX_CommonMethods.dismissProgressLoader();
                        String data = new String(cipher.decrypt(responseObject.getEncrypt()));
                        XX_MainResponseModel responseModel = new Gson().fromJson(data, XX_MainResponseModel.class);
                        // Status "5" is handed off and returns at once, before any token or data
                        // is saved and before any in-app event is triggered.
                        if (responseModel.getStatus().equals("5")) {
                            XX_CommonMethods.handleStatusFive(activity);
                            return;
                        }
                        // A new user token from the reply replaces the stored one for any status
                        // other than "5".
                        if (!XX_CommonMethods.isStringNullOrEmpty(responseModel.getUserToken())) {
                            XX_SharedPrefs.getInstance().putString("userToken", responseModel.getUserToken());
                        }
                        // Only status "1" stores the reply, including the full model as JSON under
                        // "HomeData", and builds the home views; EarnedPoints is updated only when
                        // the reply carries a value.
                        if (responseModel.getStatus().equals("1")) {
                            XX_SharedPrefs.getInstance().putString("isShowWhatsAppAuth", responseModel.getIsShowWhatsAppAuth());
                            XX_SharedPrefs.getInstance().putString("fakeEarningPoint", responseModel.getFakeEarningPoint());
                            XX_SharedPrefs.getInstance().putString("HomeData", new Gson().toJson(responseModel));
                            if (!XX_CommonMethods.isStringNullOrEmpty(responseModel.getEarningPoint())) {
                                XX_SharedPrefs.getInstance().putString("EarnedPoints", responseModel.getEarningPoint());
                            }
                            activity.mainResponse = responseModel;
                            activity.setupViews();
                        } else if (responseModel.getStatus().equals("0")) {
                            XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), responseModel.getMessage(), false);
                        }
                        // Triggers the named in-app messaging event for any status except "5",
                        // whenever the name is non-empty.
                        if (!XX_CommonMethods.isStringNullOrEmpty(responseModel.getTigerInApp())) {
                            FirebaseInAppMessaging.getInstance().triggerEvent(responseModel.getTigerInApp());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }

                @Override
                public void onFailure(Call<XX_ApiResponse> call, Throwable t) {
                    XX_CommonMethods.dismissProgressLoader();
                    // A cancelled call dismisses the loader without showing the alert.
                    if (!call.isCanceled()) {
                        XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }
            });
        } catch (Exception e) {
            // Reached when building or sending the request throws; the loader is closed and no
            // alert is shown.
            XX_CommonMethods.dismissProgressLoader();
            e.printStackTrace();
        }
    }
}
