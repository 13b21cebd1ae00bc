package app.galtarex.topgames.dailyrewards.Async;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;

import app.galtarex.topgames.dailyrewards.Activity.XX_ContactSupport_Activity;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiClient;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiInterface;
import app.galtarex.topgames.dailyrewards.Model.XX_ApiResponse;
import app.galtarex.topgames.dailyrewards.Model.XX_FAQModel;
import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_Cipher;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;
import app.galtarex.topgames.dailyrewards.Utils.XX_SharedPrefs;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches one support ticket's details as soon as it is constructed and hands a status "1" reply
 * to the contact-support screen.
 */
public class XX_GetTicketDetails_Async {
    public final Activity activity;
    public final XX_Cipher cipher;

    public XX_GetTicketDetails_Async(Activity activity, String ReceiptId) {
        this.activity = activity;
        cipher = new XX_Cipher();

        try {
            XX_CommonMethods.showProgressLoader(activity);
            JSONObject Parameters = new JSONObject();
            Parameters.put("IFGY4E5D", ReceiptId);
            Parameters.put("DSE5RY6H", XX_SharedPrefs.getInstance().getString("userId"));
            // Always sends the stored user token, with no fallback token for users who are not
            // logged in.
            Parameters.put("VBNGBN", XX_SharedPrefs.getInstance().getString("userToken"));
            Parameters.put("ICFGE4F", XX_SharedPrefs.getInstance().getString("AdID"));
            Parameters.put("Q54TDFG", Build.MODEL);
            Parameters.put("BGBCVB", Build.VERSION.RELEASE);
            Parameters.put("FD6FGDX", XX_SharedPrefs.getInstance().getString("AppVersion"));
            Parameters.put("FDST54EB", XX_SharedPrefs.getInstance().getInt("totalOpen"));
            Parameters.put("OGTY4E5FG", XX_SharedPrefs.getInstance().getInt("todayOpen"));
            Parameters.put("NDFTR35D", Settings.Secure.getString(activity.getContentResolver(), "android_id"));

            // The random value travels in both the body and the call argument.
            int RandomNumber = XX_CommonMethods.getRandomNumber();
            Parameters.put("RANDOM", RandomNumber);

            Call<XX_ApiResponse> Call = XX_ApiClient.getRetrofit()
                    .create(XX_ApiInterface.class)
                    .getTicketDetails(XX_SharedPrefs.getInstance().getString("userToken"), String.valueOf(RandomNumber), Parameters.toString());
            Call.enqueue(new Callback<XX_ApiResponse>() {
                @Override
                public void onResponse(@NonNull Call<XX_ApiResponse> call, @NonNull Response<XX_ApiResponse> response) {
                    XX_ApiResponse MainResponse = response.body();
                    XX_FAQModel livePriceResponseModel;
                    try {
                        XX_CommonMethods.dismissProgressLoader();

                        // the payload arrives encrypted
                        String response1 = new String(cipher.decrypt(((XX_ApiResponse) MainResponse).getEncrypt()));
                        livePriceResponseModel = new Gson().fromJson(response1, XX_FAQModel.class);
                        new Gson().toJson(livePriceResponseModel);
                        if (livePriceResponseModel.getStatus().equals("5")) {
                            XX_CommonMethods.handleStatusFive(activity);
                        } else {
                            if (!XX_CommonMethods.isStringNullOrEmpty(livePriceResponseModel.getUserToken())) {
                                XX_SharedPrefs.getInstance().putString("userToken", livePriceResponseModel.getUserToken());
                            }
                            if (livePriceResponseModel.getStatus().equals("1")) {
                                // The instanceof check means a status "1" reply reaching some
                                // other screen is dropped silently.
                                if (activity instanceof XX_ContactSupport_Activity) {
                                    ((XX_ContactSupport_Activity) activity).showTicketDetails(livePriceResponseModel);
                                }
                            } else {
                                XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), livePriceResponseModel.getMessage(), false);
                            }
                        }
                        // Unlike the other requests, this runs for status "5" too.
                        if (!XX_CommonMethods.isStringNullOrEmpty(livePriceResponseModel.getTigerInApp())) {
                            FirebaseInAppMessaging.getInstance().triggerEvent(livePriceResponseModel.getTigerInApp());
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                        XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }

                @Override
                public void onFailure(@NonNull Call call, @NonNull Throwable t) {
                    XX_CommonMethods.dismissProgressLoader();

                    if (!call.isCanceled()) {
                        XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }
            });
        } catch (Exception e) {

            XX_CommonMethods.dismissProgressLoader();

            e.printStackTrace();
        }

    }
}
