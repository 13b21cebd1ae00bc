package app.galtarex.topgames.dailyrewards.Async;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.galtarex.topgames.dailyrewards.Activity.XX_ScanAndPay_Activity;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiClient;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiInterface;
import app.galtarex.topgames.dailyrewards.Model.XX_ApiResponse;
import app.galtarex.topgames.dailyrewards.Utils.XX_Cipher;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;
import app.galtarex.topgames.dailyrewards.Utils.XX_SharedPrefs;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Sends a scan-and-pay request for the given order. All work starts in the constructor. No loader
 * is shown here, so none is dismissed.
 */
public class XX_ScanAndPay_Async {
    public final XX_Cipher cipher;
    public final Activity activity;

    /**
     * userToken is sent in the body as passed, separately from the stored user token that is also
     * sent.
     */
    public XX_ScanAndPay_Async(XX_ScanAndPay_Activity mContext, final String order_id, final String address, final String amount, final String points, final String transactionID, final String userToken) {
        this.activity = mContext;
        this.cipher = new XX_Cipher();

        try {

            JSONObject mJsonObject = new JSONObject();
            mJsonObject.put("OH6YGFZX", order_id);
            mJsonObject.put("E34RFDFDF", address);
            mJsonObject.put("W43DFSDFD", amount);
            mJsonObject.put("XCFRT4SF", points);
            mJsonObject.put("HFG3E4FX", transactionID);
            mJsonObject.put("KHDT4SDFX", userToken);
            mJsonObject.put("MFGW3SD", XX_SharedPrefs.getInstance().getString("userId"));
            mJsonObject.put("AE4TRFGG", XX_SharedPrefs.getInstance().getString("userToken"));
            mJsonObject.put("IRT5Y5DF", XX_SharedPrefs.getInstance().getString("AdID"));
            mJsonObject.put("RFR4T6R", Build.MODEL);
            mJsonObject.put("CVXCV", Build.VERSION.RELEASE);
            mJsonObject.put("DGUISD", XX_SharedPrefs.getInstance().getString("AppVersion"));
            mJsonObject.put("ZXCZC", XX_SharedPrefs.getInstance().getInt("totalOpen"));
            mJsonObject.put("XCVBN", XX_SharedPrefs.getInstance().getInt("todayOpen"));
            mJsonObject.put("ZDRT34TRF", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));

            int RANDOM = XX_CommonMethods.getRandomNumber();
            // RANDOM is added before encryption and is also sent as its own request argument, so
            // the body and that argument carry the same number.
            mJsonObject.put("RANDOM", RANDOM);

            XX_ApiInterface mApiInterface = XX_ApiClient.getRetrofit().create(XX_ApiInterface.class);

            XX_Cipher.bytesToHex(cipher.encrypt(mJsonObject.toString()));
            // Unlike the daily-login request, the header always uses the stored user token and
            // never falls back to the constant token.
            Call<XX_ApiResponse> mCall = mApiInterface.scanAndPay(XX_SharedPrefs.getInstance().getString("userToken"), String.valueOf(RANDOM), XX_Cipher.bytesToHex(cipher.encrypt(mJsonObject.toString())));
            mCall.enqueue(new XX_ScanAndPay_Async$1(this, mContext));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
