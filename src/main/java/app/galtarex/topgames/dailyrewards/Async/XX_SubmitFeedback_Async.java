/*
 * Collects the ticket id, feedback text, saved user id and token, advertising id, device model, OS
 * release, app version and Android id into JSON. It encrypts that JSON to hex and sends it as a
 * text/plain multipart part, next to an image part when an image is given. The whole image is read
 * into memory before the call is built. The decrypted reply is parsed as an XX_FAQModel. Status
 * "5" goes to handleStatusFive; "1" shows a toast and, on the contact-support screen only, the
 * ticket details; any other status shows the server's message.
 */
package app.galtarex.topgames.dailyrewards.Async;

import android.app.Activity;
import android.net.Uri;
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

import com.google.gson.Gson;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSource;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the feedback, with the picked image as the "image" part when there is one, as soon as it
 * is constructed. The reply is the ticket it made, shown by the contact-support screen.
 */
public class XX_SubmitFeedback_Async {
    public final Activity activity;
    public final XX_Cipher cipher;

    public XX_SubmitFeedback_Async(Activity activity, String ticketId, String feedback, Uri image) {
        this.activity = activity;
        cipher = new XX_Cipher();

        try {
            XX_CommonMethods.showProgressLoader(activity);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ticketId", ticketId);
            jsonObject.put("FDB45MSG", feedback);
            jsonObject.put("userId", XX_SharedPrefs.getInstance().getString("userId"));
            jsonObject.put("userToken", XX_SharedPrefs.getInstance().getString("userToken"));
            jsonObject.put("AdID", XX_SharedPrefs.getInstance().getString("AdID"));
            jsonObject.put("model", Build.MODEL);
            jsonObject.put("os", Build.VERSION.RELEASE);
            jsonObject.put("appVersion", XX_SharedPrefs.getInstance().getString("AppVersion"));
            jsonObject.put("androidId", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            int randomNo = XX_CommonMethods.getRandomNumber();
            jsonObject.put("RANDOM", randomNo);

            // imagePart stays null when no image is picked, and is passed to submitFeedback as
            // null.
            MultipartBody.Part imagePart = null;
            if (image != null) {
                // try-with-resources closes the stream after readByteArray has pulled every byte,
                // even if createFormData throws.
                try (BufferedSource source = Okio.buffer(Okio.source(activity.getContentResolver().openInputStream(image)))) {
                    imagePart = MultipartBody.Part.createFormData("image", image.getLastPathSegment(), RequestBody.create(source.readByteArray(), MediaType.parse("image/*")));
                }
            }
            // The details part carries the encrypted JSON as hex text. The random number inside it
            // is also passed as a plain string argument.
            RequestBody details = RequestBody.create(XX_Cipher.bytesToHex(cipher.encrypt(jsonObject.toString())), MediaType.parse("text/plain"));

            Call<XX_ApiResponse> call = XX_ApiClient.getRetrofit().create(XX_ApiInterface.class)
                    .submitFeedback(XX_SharedPrefs.getInstance().getString("userToken"), String.valueOf(randomNo), details, imagePart);
            call.enqueue(new Callback<XX_ApiResponse>() {
                @Override
                public void onResponse(@NonNull Call<XX_ApiResponse> call, @NonNull Response<XX_ApiResponse> response) {
                    try {
                        XX_CommonMethods.dismissProgressLoader();
                        XX_FAQModel model = new Gson().fromJson(new String(cipher.decrypt(response.body().getEncrypt())), XX_FAQModel.class);
                        if (model.getStatus().equals("5")) {
                            XX_CommonMethods.handleStatusFive(activity);
                        } else {
                            // A non-empty userToken in the reply replaces the stored one for every
                            // status except "5", failures included.
                            if (!XX_CommonMethods.isStringNullOrEmpty(model.getUserToken())) {
                                XX_SharedPrefs.getInstance().putString("userToken", model.getUserToken());
                            }
                            if (model.getStatus().equals("1")) {
                                XX_CommonMethods.showToast(activity, model.getMessage());
                                // The instanceof check lets any Activity start this call; only
                                // XX_ContactSupport_Activity gets the ticket shown.
                                if (activity instanceof XX_ContactSupport_Activity) {
                                    ((XX_ContactSupport_Activity) activity).showTicketDetails(model);
                                }
                            } else {
                                XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), model.getMessage(), false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<XX_ApiResponse> call, @NonNull Throwable t) {
                    XX_CommonMethods.dismissProgressLoader();
                    if (!call.isCanceled()) {
                        XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }
            });
        } catch (Exception e) {
            // Setup errors, including an image that cannot be opened or read, only dismiss the
            // loader and log the stack trace.
            XX_CommonMethods.dismissProgressLoader();
            e.printStackTrace();
        }
    }
}
