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
 * Builds an encrypted point-history request and sends it as soon as the object is constructed; the
 * callback reads cipher, activity and historyType back from this instance.
 */
public class XX_GetPointHistory_Async {
    public final Activity activity;
    public final XX_Cipher cipher;
    /**
     * Kept so the callback can route the result: "13" and "16" go to the referral history pages.
     */
    public final String historyType;

    public XX_GetPointHistory_Async(Activity ctx, String historyType, String actionType) {
        activity = ctx;
        cipher = new XX_Cipher();
        this.historyType = historyType;
        try {
            // The loader is shown before any work so every exit path has to dismiss it, either
            // here on exception or in the callback.
            XX_CommonMethods.showProgressLoader(ctx);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("IJKHFT4FS", XX_SharedPrefs.getInstance().getString("userId"));
            // Logged-in users send their stored session token; everyone else sends the shared
            // token from XX_ConstantsValues. The same choice is repeated for the call header
            // below.
            jsonObject.put("CDFVBFG", XX_SharedPrefs.getInstance().getBoolean("isLogin") ? XX_SharedPrefs.getInstance().getString("userToken") : XX_ConstantsValues.getToken());
            jsonObject.put("DFGW3ETGDX", actionType);
            jsonObject.put("UTR4YGDFX", historyType);
            jsonObject.put("BS4T534DF", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            jsonObject.put("LYJFT64ESD", XX_SharedPrefs.getInstance().getString("AdID"));
            jsonObject.put("XCVE463D", Build.MODEL);
            jsonObject.put("987IGHZ", Build.VERSION.RELEASE);
            jsonObject.put("GFUT45SDF", XX_SharedPrefs.getInstance().getString("AppVersion"));
            jsonObject.put("XRE46FSGS", XX_SharedPrefs.getInstance().getInt("totalOpen"));
            jsonObject.put("AY547TDC", XX_SharedPrefs.getInstance().getInt("todayOpen"));
            jsonObject.put("XGFDFG", XX_CommonMethods.getDeviceInfo(ctx));
            jsonObject.put("YTHU678", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));

            // One random value goes both into the body and, as a string, into the call arguments,
            // so the two must come from this single draw.
            int iRandom = XX_CommonMethods.getRandomNumber();
            jsonObject.put("RANDOM", iRandom);
            jsonObject.toString();
            XX_ApiInterface api = XX_ApiClient.getRetrofit().create(XX_ApiInterface.class);
            Call<XX_ApiResponse> call = api.getPointHistory(XX_SharedPrefs.getInstance().getBoolean("isLogin") ? XX_SharedPrefs.getInstance().getString("userToken") : XX_ConstantsValues.getToken(), String.valueOf(iRandom), jsonObject.toString());
            call.enqueue(new XX_GetPointHistory_Async$1(this, ctx));
        } catch (Exception e) {
            XX_CommonMethods.dismissProgressLoader();
            e.printStackTrace();
        }
    }
}
