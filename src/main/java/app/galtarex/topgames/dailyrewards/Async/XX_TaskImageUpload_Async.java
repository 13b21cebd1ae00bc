/*
 * Packs the task id, the saved user token and id, advertising id, device model, OS release, app
 * version and Android id into JSON. It encrypts that JSON to hex and posts it with the screenshot
 * bytes to taskImageUpload. The image is required here and is read fully into memory before the
 * call is built. The decrypted XX_MainResponseModel decides the outcome. Status "5" goes to
 * handleStatusFive; "1" stores the earned points, shows a toast and refreshes the activity's
 * tvPoints; any other status shows the server's message.
 */
package app.galtarex.topgames.dailyrewards.Async;

import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;

import app.galtarex.topgames.dailyrewards.Activity.XX_TaskDetails_Activity;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiClient;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiInterface;
import app.galtarex.topgames.dailyrewards.Model.XX_ApiResponse;
import app.galtarex.topgames.dailyrewards.Model.XX_MainResponseModel;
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
 * Uploads the screenshot of a completed task as the "image" part, as soon as it is constructed.
 * The request has no Token or Secret headers, so the task id and the user's token travel inside
 * the details part. The reply's points update the task details screen.
 */
public class XX_TaskImageUpload_Async {
    public final XX_TaskDetails_Activity activity;
    public final XX_Cipher cipher;

    public XX_TaskImageUpload_Async(XX_TaskDetails_Activity activity, String taskId, Uri image) {
        this.activity = activity;
        cipher = new XX_Cipher();

        try {
            XX_CommonMethods.showProgressLoader(activity);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("TIU45TID", taskId);
            // The token travels inside the encrypted details under TIU45TKN, since taskImageUpload
            // takes only the details and the image.
            jsonObject.put("TIU45TKN", XX_SharedPrefs.getInstance().getString("userToken"));
            jsonObject.put("userId", XX_SharedPrefs.getInstance().getString("userId"));
            jsonObject.put("AdID", XX_SharedPrefs.getInstance().getString("AdID"));
            jsonObject.put("model", Build.MODEL);
            jsonObject.put("os", Build.VERSION.RELEASE);
            jsonObject.put("appVersion", XX_SharedPrefs.getInstance().getString("AppVersion"));
            jsonObject.put("androidId", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            // The random number is generated inline and sent only inside the encrypted details; no
            // separate copy is passed to the call.
            jsonObject.put("RANDOM", XX_CommonMethods.getRandomNumber());

            MultipartBody.Part imagePart;
            // try-with-resources closes the stream after its bytes are read. An image that cannot
            // be opened throws here and ends in the outer catch.
            try (BufferedSource source = Okio.buffer(Okio.source(activity.getContentResolver().openInputStream(image)))) {
                imagePart = MultipartBody.Part.createFormData("image", image.getLastPathSegment(), RequestBody.create(source.readByteArray(), MediaType.parse("image/*")));
            }
            // The encrypted JSON goes as hex text in a text/plain part beside the image part.
            RequestBody details = RequestBody.create(XX_Cipher.bytesToHex(cipher.encrypt(jsonObject.toString())), MediaType.parse("text/plain"));

            Call<XX_ApiResponse> call = XX_ApiClient.getRetrofit().create(XX_ApiInterface.class).taskImageUpload(details, imagePart);
            call.enqueue(new Callback<XX_ApiResponse>() {
                @Override
                public void onResponse(@NonNull Call<XX_ApiResponse> call, @NonNull Response<XX_ApiResponse> response) {
                    try {
                        XX_CommonMethods.dismissProgressLoader();
                        XX_MainResponseModel model = new Gson().fromJson(new String(cipher.decrypt(response.body().getEncrypt())), XX_MainResponseModel.class);
                        if (model.getStatus().equals("5")) {
                            XX_CommonMethods.handleStatusFive(activity);
                        } else {
                            // A returned token replaces the stored one for every status except
                            // "5".
                            if (!XX_CommonMethods.isStringNullOrEmpty(model.getUserToken())) {
                                XX_SharedPrefs.getInstance().putString("userToken", model.getUserToken());
                            }
                            if (model.getStatus().equals("1")) {
                                // EarnedPoints is stored before tvPoints is refreshed from
                                // XX_SharedPrefs.getPoints(), so the label is set only after the
                                // new value is saved.
                                XX_SharedPrefs.getInstance().putString("EarnedPoints", model.getEarningPoint());
                                XX_CommonMethods.showToast(activity, model.getMessage());
                                activity.tvPoints.setText(XX_SharedPrefs.getInstance().getPoints());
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
            // Setup errors only dismiss the loader and log the stack trace; no alert is shown.
            XX_CommonMethods.dismissProgressLoader();
            e.printStackTrace();
        }
    }
}
