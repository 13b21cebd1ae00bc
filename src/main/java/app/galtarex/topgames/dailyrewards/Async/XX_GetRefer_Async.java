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
 * Builds an encrypted request for referral data and sends it as soon as the object is constructed.
 */
public class XX_GetRefer_Async {
    public final Activity activity;
    public final XX_Cipher cipher;

    public XX_GetRefer_Async(Activity ctx) {
        activity = ctx;
        cipher = new XX_Cipher();
        try {
            // Shown before anything can throw; the catch below and the callback are the only
            // places that dismiss it.
            XX_CommonMethods.showProgressLoader(ctx);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("GETY5EFD", XX_SharedPrefs.getInstance().getString("userId"));
            // Logged-in users send their stored session token; otherwise the shared token from
            // XX_ConstantsValues is used, in both the body and the call header.
            jsonObject.put("GHJHYJH", XX_SharedPrefs.getInstance().getBoolean("isLogin") ? XX_SharedPrefs.getInstance().getString("userToken") : XX_ConstantsValues.getToken());
            jsonObject.put("FDT45YF", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            jsonObject.put("GFYHTYGH", XX_SharedPrefs.getInstance().getString("AdID"));
            jsonObject.put("DRQ3ETDG", Build.MODEL);
            jsonObject.put("JHKI8H", Build.VERSION.RELEASE);
            jsonObject.put("FTG45YV", XX_SharedPrefs.getInstance().getString("AppVersion"));
            jsonObject.put("WE4T6ER4", XX_SharedPrefs.getInstance().getInt("totalOpen"));
            jsonObject.put("FGA4Y6FG", XX_SharedPrefs.getInstance().getInt("todayOpen"));

            jsonObject.put("NMHGJ", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            // The same random value goes into the JSON body and the call arguments, so it is drawn
            // once.
            int iRandom = XX_CommonMethods.getRandomNumber();
            jsonObject.put("RANDOM", iRandom);
            XX_ApiInterface api = XX_ApiClient.getRetrofit().create(XX_ApiInterface.class);
            jsonObject.toString();
            Call<XX_ApiResponse> call = api.getReferAsync(XX_SharedPrefs.getInstance().getBoolean("isLogin") ? XX_SharedPrefs.getInstance().getString("userToken") : XX_ConstantsValues.getToken(), String.valueOf(iRandom), jsonObject.toString());
            call.enqueue(new XX_GetRefer_Async$1(this, ctx));
        } catch (Exception e) {
            XX_CommonMethods.dismissProgressLoader();
            e.printStackTrace();
        }
    }
}
