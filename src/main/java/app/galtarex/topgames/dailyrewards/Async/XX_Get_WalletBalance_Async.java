/*
 * Builds and sends the encrypted request for the user's wallet balance. The constructor shows the
 * progress loader, then fills a JSON object with the user id, the stored token, the Android ID,
 * the advertising id, device and app details, the open counters and the result of getDeviceInfo.
 * It encrypts and hex-encodes the JSON and enqueues the call. XX_Get_WalletBalance_Callback
 * decrypts the reply with this object's cipher and updates the stored points.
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

public class XX_Get_WalletBalance_Async {
    public final Activity activity;
    /**
     * The callback reaches this cipher through its async reference to decrypt the reply.
     */
    public final XX_Cipher cipher;

    public XX_Get_WalletBalance_Async(final Activity activity) {

        this.activity = activity;
        cipher = new XX_Cipher();

        try {
            // The loader is cleared by the callback, or by the catch below when building the
            // request fails.
            XX_CommonMethods.showProgressLoader(activity);
            JSONObject jsonObjectInput = new JSONObject();
            jsonObjectInput.put("IY45FDSRD", XX_SharedPrefs.getInstance().getString("userId"));
            // The body carries the stored userToken whatever the login state, while the header
            // token below chooses between it and the constant token.
            jsonObjectInput.put("IUYGD4TF", XX_SharedPrefs.getInstance().getString("userToken"));
            jsonObjectInput.put("SS5ERSFD", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            jsonObjectInput.put("FEY5Y5DDFG", XX_SharedPrefs.getInstance().getString("AdID"));
            jsonObjectInput.put("WQR5TDFG", Build.MODEL);
            jsonObjectInput.put("F34TRDFG", Build.VERSION.RELEASE);
            jsonObjectInput.put("YDFTG43FS", XX_SharedPrefs.getInstance().getString("AppVersion"));
            jsonObjectInput.put("BN34TDD", XX_SharedPrefs.getInstance().getInt("totalOpen"));
            jsonObjectInput.put("VR34TFGFV", XX_SharedPrefs.getInstance().getInt("todayOpen"));


            // getDeviceInfo needs the activity and puts whatever value it returns under its own
            // key.
            jsonObjectInput.put("ZSXR5YS", XX_CommonMethods.getDeviceInfo(activity));
            jsonObjectInput.put("XCVXCVCX", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            // The same random value travels in the encrypted body and as the second call argument.
            int random = XX_CommonMethods.getRandomNumber();
            jsonObjectInput.put("RANDOM", random);


            XX_Cipher.bytesToHex(cipher.encrypt(jsonObjectInput.toString()));

            XX_ApiInterface apiInterface = XX_ApiClient.getRetrofit().create(XX_ApiInterface.class);
            // A logged-in user sends the stored token in the header, and everyone else sends the
            // constant from XX_ConstantsValues.
            String headertoken = XX_SharedPrefs.getInstance().getBoolean("isLogin") ? XX_SharedPrefs.getInstance().getString("userToken") : XX_ConstantsValues.getToken();

            // The body is encrypted with the cipher field and hex-encoded before it is handed to
            // getWalletBalance.
            Call<XX_ApiResponse> call = apiInterface.getWalletBalance(headertoken, String.valueOf(random), XX_Cipher.bytesToHex(cipher.encrypt(jsonObjectInput.toString())));
            call.enqueue(new XX_Get_WalletBalance_Callback(this, activity));

        } catch (Exception e) {
            // Any exception above means nothing was enqueued, so the loader is dismissed here.
            XX_CommonMethods.dismissProgressLoader();
            e.printStackTrace();


        }


    }

}
