/*
 * Builds and sends the request for the daily login bonus data. The constructor shows the progress
 * loader, fills a JSON object with the user id, a token, the Android ID, the advertising id,
 * device and app details and the open counters, and then enqueues the Retrofit call with a header
 * token and a random number. The body goes out as the JSON's plain text, while the reply is
 * decrypted by XX_Get_DailyLogin_Callback through this object's cipher.
 */
package app.galtarex.topgames.dailyrewards.Async;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.galtarex.topgames.dailyrewards.Api.XX_ApiClient;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiInterface;
import app.galtarex.topgames.dailyrewards.Model.XX_ApiResponse;
import app.galtarex.topgames.dailyrewards.Utils.XX_Cipher;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;
import app.galtarex.topgames.dailyrewards.Utils.XX_ConstantsValues;
import app.galtarex.topgames.dailyrewards.Utils.XX_SharedPrefs;

import org.json.JSONObject;

import retrofit2.Call;

public class XX_Get_DailyLogin_Async {
    public final Activity activity;
    /**
     * This request is not encrypted, but the field is still needed because the callback decrypts
     * the reply with it.
     */
    public final XX_Cipher cipher;

    public XX_Get_DailyLogin_Async(Activity activity) {
        this.activity = activity;
        cipher = new XX_Cipher();
        try {
            // The callback dismisses this loader, or the catch below does if building the request
            // throws.
            XX_CommonMethods.showProgressLoader(activity);
            final JSONObject jsonObjectInput = new JSONObject();
            jsonObjectInput.put("FDGETYFG", XX_SharedPrefs.getInstance().getString("userId"));

            // A logged-in user sends the stored token, otherwise the constant token is used;
            // headerToken below repeats the same choice.
            if (XX_SharedPrefs.getInstance().getBoolean("isLogin")) {
                jsonObjectInput.put("SDASDAS", XX_SharedPrefs.getInstance().getString("userToken"));
            } else {
                jsonObjectInput.put("SDASDAS", XX_ConstantsValues.getToken());
            }

            jsonObjectInput.put("QRFE423TG", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            jsonObjectInput.put("BEDFGE4FD", XX_SharedPrefs.getInstance().getString("AdID"));
            jsonObjectInput.put("DFE3RTGF", Build.MODEL);
            jsonObjectInput.put("SY7SHSHS", Build.VERSION.RELEASE);
            jsonObjectInput.put("IFSTGEA4T5", XX_SharedPrefs.getInstance().getString("AppVersion"));
            jsonObjectInput.put("VBG5RTY5", XX_SharedPrefs.getInstance().getInt("totalOpen"));
            jsonObjectInput.put("ZXQAE4RYTB", XX_SharedPrefs.getInstance().getInt("todayOpen"));
            jsonObjectInput.put("4CT776A", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            // The random number goes into the body and also, as text, into the second call
            // argument.
            int random = XX_CommonMethods.getRandomNumber();
            jsonObjectInput.put("RANDOM", random);

            XX_ApiInterface apiInterface = XX_ApiClient.getRetrofit().create(XX_ApiInterface.class);
            jsonObjectInput.toString();

            String headerToken = XX_SharedPrefs.getInstance().getBoolean("isLogin") ? XX_SharedPrefs.getInstance().getString("userToken") : XX_ConstantsValues.getToken();
            // The third argument is jsonObjectInput.toString() itself, with no encryption or hex
            // step in between.
            Call<XX_ApiResponse> call = apiInterface.getDailyAsync(headerToken, String.valueOf(random), jsonObjectInput.toString());
            call.enqueue(new XX_Get_DailyLogin_Callback(this, activity));


        } catch (Exception e) {
            // The call was never enqueued, so no callback will clear the loader; it has to be
            // cleared here.
            XX_CommonMethods.dismissProgressLoader();
            e.printStackTrace();

        }

    }
}
