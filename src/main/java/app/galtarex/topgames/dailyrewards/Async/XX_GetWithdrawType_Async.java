/*
 * Builds and sends the encrypted request that fetches the withdrawal types. All the work happens
 * in the constructor: it shows the progress loader, fills a JSON object with the user id, a token,
 * device and app details and the open counters from shared preferences, encrypts and hex-encodes
 * it, and enqueues the Retrofit call. XX_GetWithdrawType_Callback handles the reply and decrypts
 * it with this object's cipher, so one cipher instance serves both the request and its answer.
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

public class XX_GetWithdrawType_Async {
    public final Activity activity;
    /**
     * Kept as a field because the callback reads it through its async reference to decrypt the
     * reply.
     */
    public final XX_Cipher cipher;

    public XX_GetWithdrawType_Async(Activity activity) {
        this.activity = activity;
        cipher = new XX_Cipher();
        try {
            // The loader stays up until the callback dismisses it, or until the catch below does
            // if building the request fails.
            XX_CommonMethods.showProgressLoader(activity);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("CFG46T45DRF", XX_SharedPrefs.getInstance().getString("userId"));
            // A logged-in user sends their stored token, otherwise the token from
            // XX_ConstantsValues is used; the header argument at the call below makes the same
            // choice.
            if (XX_SharedPrefs.getInstance().getBoolean("isLogin")) {
                jsonObject.put("4T65TGFE", XX_SharedPrefs.getInstance().getString("userToken"));
            } else {
                jsonObject.put("4T65TGFE", XX_ConstantsValues.getToken());
            }
            jsonObject.put("AW4RT", XX_SharedPrefs.getInstance().getString("AdID"));
            jsonObject.put("ZSR4W36TF", Build.MODEL);
            jsonObject.put("MKR5Y6GF", Build.VERSION.RELEASE);
            jsonObject.put("KFGE5RTY", XX_SharedPrefs.getInstance().getString("AppVersion"));
            jsonObject.put("PKJTRY45D", XX_SharedPrefs.getInstance().getInt("totalOpen"));
            jsonObject.put("CXTERGTGD", XX_SharedPrefs.getInstance().getInt("todayOpen"));
            jsonObject.put("DF34WTDF", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            jsonObject.put("SDF4RT4F", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            // The random number is sent twice: inside the encrypted body and as its own string
            // argument of the call.
            int random = XX_CommonMethods.getRandomNumber();
            jsonObject.put("RANDOM", random);

            XX_ApiInterface apiInterface = XX_ApiClient.getRetrofit().create(XX_ApiInterface.class);
            jsonObject.toString();
            XX_Cipher.bytesToHex(cipher.encrypt(jsonObject.toString()));
            // Arguments in order: the header token, the random number as text, and the hex string
            // of the encrypted JSON.
            Call<XX_ApiResponse> call = apiInterface.getWithdrawalType(XX_SharedPrefs.getInstance().getBoolean("isLogin") ? XX_SharedPrefs.getInstance().getString("userToken")
                    : XX_ConstantsValues.getToken(), String.valueOf(random), XX_Cipher.bytesToHex(cipher.encrypt(jsonObject.toString())));
            // enqueue returns at once and the reply arrives later on the callback, which gets this
            // instance so it can reach the cipher.
            call.enqueue(new XX_GetWithdrawType_Callback(this, activity));

        } catch (Exception e) {
            // No callback will run if anything above throws, such as a JSONException or an
            // encryption error, so the loader has to be dismissed here.
            e.printStackTrace();
            XX_CommonMethods.dismissProgressLoader();
        }
    }
}
