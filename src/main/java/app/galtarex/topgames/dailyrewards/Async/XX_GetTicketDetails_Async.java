/*
 * Fetches the details of one support ticket by receipt id and shows them on the contact support
 * screen. The constructor shows the loader, builds a plain JSON body from the receipt id, stored
 * user values and device values, and enqueues it. The callback decrypts the reply, parses it into
 * an XX_FAQModel and acts on its status. This request always uses the stored userToken, with no
 * fallback token for users who are not logged in.
 */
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

public class XX_GetTicketDetails_Async {
    public final Activity activity;
    public final XX_Cipher cipher;

    /**
     * receiptId is only sent; the status in the reply decides what the screen shows.
     */
    public XX_GetTicketDetails_Async(Activity activity, String receiptId) {
        this.activity = activity;
        cipher = new XX_Cipher();

        try {
            XX_CommonMethods.showProgressLoader(activity);
            JSONObject requestJson = new JSONObject();
            requestJson.put("IFGY4E5D", receiptId);
            requestJson.put("DSE5RY6H", XX_SharedPrefs.getInstance().getString("userId"));
            // The stored userToken goes in the body and is also the call's token argument below.
            requestJson.put("VBNGBN", XX_SharedPrefs.getInstance().getString("userToken"));
            requestJson.put("ICFGE4F", XX_SharedPrefs.getInstance().getString("AdID"));
            requestJson.put("Q54TDFG", Build.MODEL);
            requestJson.put("BGBCVB", Build.VERSION.RELEASE);
            requestJson.put("FD6FGDX", XX_SharedPrefs.getInstance().getString("AppVersion"));
            requestJson.put("FDST54EB", XX_SharedPrefs.getInstance().getInt("totalOpen"));
            requestJson.put("OGTY4E5FG", XX_SharedPrefs.getInstance().getInt("todayOpen"));
            requestJson.put("NDFTR35D", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));

            // One random value is used twice: for example 4821 is sent as "RANDOM":4821 in the
            // body and as "4821" in the call.
            int randomNumber = XX_CommonMethods.getRandomNumber();
            requestJson.put("RANDOM", randomNumber);

            Call<XX_ApiResponse> ticketCall = XX_ApiClient.getRetrofit()
                    .create(XX_ApiInterface.class)
                    .getTicketDetails(XX_SharedPrefs.getInstance().getString("userToken"), String.valueOf(randomNumber), requestJson.toString());
            ticketCall.enqueue(new Callback<XX_ApiResponse>() {
                @Override
                public void onResponse(@NonNull Call<XX_ApiResponse> call, @NonNull Response<XX_ApiResponse> response) {
                    XX_ApiResponse encryptedReply = response.body();
                    XX_FAQModel ticketModel;
                    try {
                        // Dismissed first so the loader closes even if decryption or parsing
                        // fails.
                        XX_CommonMethods.dismissProgressLoader();

                        // the payload arrives encrypted
                        String decryptedJson = new String(cipher.decrypt(encryptedReply.getEncrypt()));
                        ticketModel = new Gson().fromJson(decryptedJson, XX_FAQModel.class);
                        new Gson().toJson(ticketModel);
                        // Status 5 goes to the shared handler, but the in-app event check after
                        // this if/else still runs.
                        if (ticketModel.getStatus().equals("5")) {
                            XX_CommonMethods.handleStatusFive(activity);
                        } else {
                            // There is no inner try here, so any exception from this point, such
                            // as a null status, reaches the single catch and shows the generic
                            // alert.
                            if (!XX_CommonMethods.isStringNullOrEmpty(ticketModel.getUserToken())) {
                                XX_SharedPrefs.getInstance().putString("userToken", ticketModel.getUserToken());
                            }
                            // Only status 1 shows details, and only when the activity is an
                            // XX_ContactSupport_Activity; on any other screen a success reply
                            // shows nothing.
                            if (ticketModel.getStatus().equals("1")) {
                                if (activity instanceof XX_ContactSupport_Activity) {
                                    ((XX_ContactSupport_Activity) activity).showTicketDetails(ticketModel);
                                }
                            } else {
                                // Every status other than 1 and 5 shows the server's message,
                                // including values that the other requests ignore.
                                XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), ticketModel.getMessage(), false);
                            }
                        }
                        // This sits outside the status branches, so the event fires for status 5
                        // replies too.
                        if (!XX_CommonMethods.isStringNullOrEmpty(ticketModel.getTigerInApp())) {
                            FirebaseInAppMessaging.getInstance().triggerEvent(ticketModel.getTigerInApp());
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                        XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }

                @Override
                public void onFailure(@NonNull Call call, @NonNull Throwable t) {
                    // The loader is closed on every failure; the alert is skipped only for a
                    // cancelled call.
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
