/*
 * Requests the task offer list for one category and sort order and hands the decrypted reply to
 * the task list screen. The constructor does all the work. It shows the progress loader, builds a
 * plain JSON body from stored preferences and device values, and enqueues it through Retrofit. The
 * callback decrypts the reply's payload, parses it with Gson and branches on its status string.
 * Both callbacks cast the activity to XX_TaskList_Activity, so it must be that screen; they also
 * clear its pageLoading flag.
 */
package app.galtarex.topgames.dailyrewards.Async;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;

import app.galtarex.topgames.dailyrewards.Activity.XX_TaskList_Activity;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiClient;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiInterface;
import app.galtarex.topgames.dailyrewards.Model.XX_ApiResponse;
import app.galtarex.topgames.dailyrewards.Model.XX_TaskOfferListResponseModel;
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
 * Creating an instance sends the request at once; the object has no other methods, and its two
 * fields exist only for the callback to reach.
 */
public class XX_GetTaskOfferList_Async {
    public final Activity activity;
    /**
     * The callback uses this same cipher instance to decrypt the reply.
     */
    public final XX_Cipher cipher;

    /**
     * offerCategory is sent in the body and passed back to showTaskOffers, so the screen learns
     * which category the list belongs to; orderType is only sent.
     */
    public XX_GetTaskOfferList_Async(Activity activity, String offerCategory, String orderType) {
        this.activity = activity;
        cipher = new XX_Cipher();
        try {
            // The loader appears before any value is read. The response callback, the failure
            // callback and the final catch each dismiss it.
            XX_CommonMethods.showProgressLoader(activity);
            JSONObject requestJson = new JSONObject();
            requestJson.put("Q4RT35YGF", XX_SharedPrefs.getInstance().getString("userId"));
            // A logged-in user sends the stored userToken, otherwise the token from
            // XX_ConstantsValues; the call below repeats the same choice for its token argument.
            requestJson.put("XCXCZX", XX_SharedPrefs.getInstance().getBoolean("isLogin") ? XX_SharedPrefs.getInstance().getString("userToken") : XX_ConstantsValues.getToken());
            requestJson.put("FGE54R3FG", orderType);
            requestJson.put("KGH6YFGD", offerCategory);
            // The device's ANDROID_ID is sent here and again under a second key further down.
            requestJson.put("ST45DTFGH", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            requestJson.put("IGFB4E5", XX_SharedPrefs.getInstance().getString("AdID"));
            requestJson.put("BDYR4DGS", Build.MODEL);
            requestJson.put("ZXXZXZX", Build.VERSION.RELEASE);
            requestJson.put("LFBNRT4Y", XX_SharedPrefs.getInstance().getString("AppVersion"));
            requestJson.put("NFGET43S", XX_SharedPrefs.getInstance().getInt("totalOpen"));
            requestJson.put("ZDFGE45D", XX_SharedPrefs.getInstance().getInt("todayOpen"));
            requestJson.put("XZCFDJ,M", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            // The same value goes into the body and, as text, into the call: for example 4821
            // becomes "RANDOM":4821 in the JSON and "4821" as the second argument.
            int randomNumber = XX_CommonMethods.getRandomNumber();
            requestJson.put("RANDOM", randomNumber);
            // The body is sent as plain JSON text; only the reply is encrypted.
            Call<XX_ApiResponse> offerListCall = XX_ApiClient.getRetrofit().create(XX_ApiInterface.class).getTaskOfferList(XX_SharedPrefs.getInstance().getBoolean("isLogin") ? XX_SharedPrefs.getInstance().getString("userToken") : XX_ConstantsValues.getToken(), String.valueOf(randomNumber), requestJson.toString());
            offerListCall.enqueue(new Callback<XX_ApiResponse>() {
                @Override
                public void onResponse(@NonNull Call<XX_ApiResponse> call, @NonNull Response<XX_ApiResponse> response) {
                   ((XX_TaskList_Activity) activity).pageLoading = false;
                   // The body can be null on an HTTP error; the getEncrypt call then throws, and
                   // the outer catch shows the failure alert.
                   XX_ApiResponse encryptedReply = response.body();
                    XX_TaskOfferListResponseModel offerListModel;
                    try {
                        // The loader is dismissed before decrypting so that it closes even when
                        // decryption or parsing throws.
                        XX_CommonMethods.dismissProgressLoader();
                        // the payload arrives encrypted
                        String decryptedJson = new String(cipher.decrypt(encryptedReply.getEncrypt()));
                        // A null status in the parsed model throws at the equals call below,
                        // reaches the outer catch, and shows the generic alert.
                        offerListModel = new Gson().fromJson(decryptedJson, XX_TaskOfferListResponseModel.class);
                        new Gson().toJson(offerListModel);

                        offerListModel.getStatus();

                        // Status 5 goes to the shared handler and skips the token and points
                        // storage below.
                        if (offerListModel.getStatus().equals("5")) {
                            XX_CommonMethods.handleStatusFive(activity);
                        } else {
                            // Exceptions in this inner block are only logged, with no alert; the
                            // loader is already closed.
                            try {
                                if (!XX_CommonMethods.isStringNullOrEmpty(offerListModel.getUserToken())) {
                                    XX_SharedPrefs.getInstance().putString("userToken", offerListModel.getUserToken());
                                }
                                // EarnedPoints is overwritten for every parsed status other than
                                // 5, including 0.
                                XX_SharedPrefs.getInstance().putString("EarnedPoints", offerListModel.getEarningPoint());
                                // Statuses 1 and 2 both show the offers and 0 shows the server's
                                // message. Any other value shows nothing but still stores the
                                // token and points and may fire the in-app event.
                                if (offerListModel.getStatus().equals("1")) {
                                    ((XX_TaskList_Activity) activity).showTaskOffers(offerListModel, offerCategory);
                                } else if (offerListModel.getStatus().equals("0")) {
                                    XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), offerListModel.getMessage(), false);
                                } else if (offerListModel.getStatus().equals("2")) {
                                    ((XX_TaskList_Activity) activity).showTaskOffers(offerListModel, offerCategory);
                                }

                                // A non-empty value names a Firebase In-App Messaging event, fired
                                // after the status has been handled.
                                if (!XX_CommonMethods.isStringNullOrEmpty(offerListModel.getTigerInApp())) {
                                    FirebaseInAppMessaging.getInstance().triggerEvent(offerListModel.getTigerInApp());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                        // Reached when the body is null or decryption, parsing or the status check
                        // throws.
                        XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }

                @Override
                public void onFailure(@NonNull Call call, @NonNull Throwable t) {
                    // The flag is reset here too, so the screen can request again after a network
                    // failure.
                    XX_CommonMethods.dismissProgressLoader();
                    ((XX_TaskList_Activity) activity).pageLoading = false;

                    // A cancelled call closes the loader silently, with no alert.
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
