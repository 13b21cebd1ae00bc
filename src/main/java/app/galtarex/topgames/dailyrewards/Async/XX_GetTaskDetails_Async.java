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

/**
 * Builds an encrypted request for one task's details, identified by appId, and sends it as soon as
 * the object is constructed.
 */
public class XX_GetTaskDetails_Async {
    public final Activity activity;
    public final XX_Cipher cipher;

    public XX_GetTaskDetails_Async(Activity ctx, String appId) {
        activity = ctx;
        cipher = new XX_Cipher();
        try {
            // Shown first; the catch below and the callback are what dismiss it.
            XX_CommonMethods.showProgressLoader(ctx);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("AR34TSD", XX_SharedPrefs.getInstance().getString("userId"));
            // The stored session token is used when logged in, otherwise the shared token from
            // XX_ConstantsValues, in both the body and the call header.
            jsonObject.put("SER43534", XX_SharedPrefs.getInstance().getBoolean("isLogin") ? XX_SharedPrefs.getInstance().getString("userToken") : XX_ConstantsValues.getToken());
            jsonObject.put("DFW435S", appId);
            jsonObject.put("MNBR235RE", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            jsonObject.put("TRET34DF", XX_SharedPrefs.getInstance().getString("AdID"));
            jsonObject.put("TDSF54FAZ", Build.MODEL);
            jsonObject.put("DRTY67", Build.VERSION.RELEASE);
            jsonObject.put("FGE34T6F", XX_SharedPrefs.getInstance().getString("AppVersion"));
            jsonObject.put("ZXGT45TDF", XX_SharedPrefs.getInstance().getInt("totalOpen"));
            jsonObject.put("DF2E4DF", XX_SharedPrefs.getInstance().getInt("todayOpen"));

            jsonObject.put("FDGDFG", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            // The same random value goes into the body and the call arguments, so it is drawn
            // once.
            int iRandom = XX_CommonMethods.getRandomNumber();
            jsonObject.put("RANDOM", iRandom);
            XX_ApiInterface api = XX_ApiClient.getRetrofit().create(XX_ApiInterface.class);
            jsonObject.toString();
            Call<XX_ApiResponse> call = api.getTaskDetails(XX_SharedPrefs.getInstance().getBoolean("isLogin") ? XX_SharedPrefs.getInstance().getString("userToken") : XX_ConstantsValues.getToken(), String.valueOf(iRandom), jsonObject.toString());
            call.enqueue(new XX_GetTaskDetails_Async$1(this, ctx));
        } catch (Exception e) {
            XX_CommonMethods.dismissProgressLoader();
            e.printStackTrace();
        }
    }
}
