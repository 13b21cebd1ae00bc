package app.galtarex.topgames.dailyrewards.Async;

import android.os.Build;
import android.provider.Settings;

import app.galtarex.topgames.dailyrewards.Activity.XX_DailyLogin_Activity;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiClient;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiInterface;
import app.galtarex.topgames.dailyrewards.Model.XX_ApiResponse;
import app.galtarex.topgames.dailyrewards.Utils.XX_Cipher;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;
import app.galtarex.topgames.dailyrewards.Utils.XX_ConstantsValues;
import app.galtarex.topgames.dailyrewards.Utils.XX_SharedPrefs;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Sends the daily-login claim for the given type and amount and hands the reply to
 * XX_Save_DailyLogin_Async$1. All work starts in the constructor, so creating an instance issues
 * the request.
 */
public class XX_Save_DailyLogin_Async {

    public final XX_Cipher cipher;
    public final XX_DailyLogin_Activity activity;

    public XX_Save_DailyLogin_Async(XX_DailyLogin_Activity mContext, String type, String amount) {
        this.activity = mContext;
        // Each call gets its own XX_Cipher, and the callback decrypts the reply with this same
        // instance.
        this.cipher = new XX_Cipher();

        try {
            // The loader is shown before any work, so every path must dismiss it: the catch below
            // does so, and the callback does so on both success and failure.
            XX_CommonMethods.showProgressLoader(activity);
            JSONObject mJsonObject = new JSONObject();
            mJsonObject.put("SDFET34G", XX_SharedPrefs.getInstance().getString("userId"));
            // A logged-in user sends the stored user token; otherwise the token from
            // XX_ConstantsValues is used. The same choice is repeated for the request header
            // below, so both must stay in step.
            mJsonObject.put("OGERYT45G", XX_SharedPrefs.getInstance().getBoolean("isLogin") ? XX_SharedPrefs.getInstance().getString("userToken") : XX_ConstantsValues.getToken());
            mJsonObject.put("BDFWE43F", type);
            mJsonObject.put("IGH45YHG", amount);
            mJsonObject.put("FGE45YHGH", XX_SharedPrefs.getInstance().getString("AdID"));
            mJsonObject.put("ZXCZXCZ", XX_SharedPrefs.getInstance().getInt("totalOpen"));
            mJsonObject.put("FGFDGF", XX_SharedPrefs.getInstance().getInt("todayOpen"));
            mJsonObject.put("R5U67YG", XX_CommonMethods.getDeviceInfo(activity));
            mJsonObject.put("DSFE3RT", XX_SharedPrefs.getInstance().getString("AppVersion"));
            mJsonObject.put("AETEGDFG", Build.MODEL);
            mJsonObject.put("IDGF34T", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            mJsonObject.put("XCZZZXZ", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));

            XX_Cipher.bytesToHex(cipher.encrypt(mJsonObject.toString()));

            int RANDOM = XX_CommonMethods.getRandomNumber();
            // RANDOM is added to the body after the line above and is also sent as its own request
            // argument, so the encrypted body and that argument carry the same number.
            mJsonObject.put("RANDOM", RANDOM);

            XX_ApiInterface mApiInterface = XX_ApiClient.getRetrofit().create(XX_ApiInterface.class);

            // The body is the whole JSON object, encrypted and then encoded, and it includes
            // RANDOM.
            Call<XX_ApiResponse> mCall = mApiInterface.saveDailyBonus(XX_SharedPrefs.getInstance().getBoolean("isLogin") ? XX_SharedPrefs.getInstance().getString("userToken") : XX_ConstantsValues.getToken(), String.valueOf(RANDOM), XX_Cipher.bytesToHex(cipher.encrypt(mJsonObject.toString())));
            mCall.enqueue(new XX_Save_DailyLogin_Async$1(this, mContext));

        } catch (Exception e) {
            e.printStackTrace();
            XX_CommonMethods.dismissProgressLoader();
        }

    }
}
