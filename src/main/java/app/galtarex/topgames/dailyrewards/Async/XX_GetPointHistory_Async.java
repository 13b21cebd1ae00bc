/*
 * Fetches a user's point history from the server and hands it to whichever screen asked for it.
 * Constructing XX_GetPointHistory_Async does all the work: it shows the progress loader, builds a
 * JSON body of user, token, device and open-count values plus the caller's action and history
 * types, and enqueues the Retrofit call. PointHistoryCallback then dismisses the loader, decrypts
 * the reply and parses it into XX_PointHistoryModel. It stores any new token and the earned
 * points, then routes the model to a referral tab, the wallet or the points history screen, chosen
 * by historyType and by the activity's class.
 */
package app.galtarex.topgames.dailyrewards.Async;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.galtarex.topgames.dailyrewards.Activity.XX_PointsHistory_Activity;
import app.galtarex.topgames.dailyrewards.Activity.XX_ReferPointsHistory_Activity;
import app.galtarex.topgames.dailyrewards.Activity.XX_Wallet_Activity;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiClient;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiInterface;
import app.galtarex.topgames.dailyrewards.Model.XX_ApiResponse;
import app.galtarex.topgames.dailyrewards.Model.XX_PointHistoryModel;
import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_Cipher;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;
import app.galtarex.topgames.dailyrewards.Utils.XX_ConstantsValues;
import app.galtarex.topgames.dailyrewards.Utils.XX_SharedPrefs;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class XX_GetPointHistory_Async {
    /**
     * The callback reads all three fields through its reference to this request: the activity to
     * update, the cipher to decrypt the reply, and historyType to choose the referral tab.
     */
    public final Activity activity;
    public final XX_Cipher cipher;
    public final String historyType;

    /**
     * Creating an instance sends the request at once; there is no separate start call. The loader
     * shown below is dismissed by the catch if setup throws, and otherwise by the callback once a
     * reply or failure arrives.
     */
    public XX_GetPointHistory_Async(Activity ctx, String historyType, String actionType) {
        activity = ctx;
        cipher = new XX_Cipher();
        this.historyType = historyType;
        try {
            XX_CommonMethods.showProgressLoader(ctx);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("IJKHFT4FS", XX_SharedPrefs.getInstance().getString("userId"));
            // A logged-in user sends the stored userToken, and anyone else sends
            // XX_ConstantsValues.getToken(). The same choice is made again for the first argument
            // of getPointHistory, so the body and that argument carry the same token.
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
            // The same ANDROID_ID value read above is sent a second time under this key.
            jsonObject.put("YTHU678", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));

            // One random number goes into the body under RANDOM and is also passed as the second
            // argument, as a string. For example, 4821 is sent as the int 4821 in the JSON and as
            // "4821" beside it.
            int iRandom = XX_CommonMethods.getRandomNumber();
            jsonObject.put("RANDOM", iRandom);
            jsonObject.toString();
            XX_ApiInterface api = XX_ApiClient.getRetrofit().create(XX_ApiInterface.class);
            Call<XX_ApiResponse> call = api.getPointHistory(XX_SharedPrefs.getInstance().getBoolean("isLogin") ? XX_SharedPrefs.getInstance().getString("userToken") : XX_ConstantsValues.getToken(), String.valueOf(iRandom), jsonObject.toString());
            // enqueue returns at once, and the reply is handled later by PointHistoryCallback.
            call.enqueue(new PointHistoryCallback(this, ctx));
        } catch (Exception e) {
            // Reached only when building the body or the call throws; no callback will run, so the
            // loader has to be dismissed here.
            XX_CommonMethods.dismissProgressLoader();
            e.printStackTrace();
        }
    }

    /**
     * Handles the single reply to one request. It keeps the request object for its cipher,
     * activity and historyType, and also keeps the activity directly; both point to the same
     * activity because the constructor passes this and ctx.
     */
    static final class PointHistoryCallback implements Callback<XX_ApiResponse> {
        public final XX_GetPointHistory_Async pointHistoryAsync;
        public final Activity activity;

        @Override
        public void onResponse(Call<XX_ApiResponse> call, Response<XX_ApiResponse> response) {
            // body() is null for unsuccessful replies. That null makes getEncrypt() throw inside
            // the try, which ends in the failure alert.
            XX_ApiResponse encryptedReply = response.body();
            // Both referral tab loading flags are cleared before any parsing, so neither tab stays
            // marked as loading whatever the reply holds or if decryption fails.
            if (activity instanceof XX_ReferPointsHistory_Activity) {
                ((XX_ReferPointsHistory_Activity) activity).tabAdapter.firstPage.pageLoading = false;
                ((XX_ReferPointsHistory_Activity) activity).tabAdapter.secondPage.pageLoading = false;
            }
            try {
                XX_CommonMethods.dismissProgressLoader();
                // The reply carries only an encrypted string. It is decrypted with the request's
                // XX_Cipher, and the resulting bytes become the JSON text that Gson parses.
                String decryptedJson = new String(pointHistoryAsync.cipher.decrypt(encryptedReply.getEncrypt()));
                XX_PointHistoryModel tigerPointHistoryModel = new Gson().fromJson(decryptedJson, XX_PointHistoryModel.class);
                new Gson().toJson(tigerPointHistoryModel);
                // Status "5" goes to handleStatusFive and ends handling here, so no token, earned
                // points or in-app event is stored or triggered for it. A null status throws and
                // falls to the catch.
                if (tigerPointHistoryModel.getStatus().equals("5")) {
                    XX_CommonMethods.handleStatusFive(pointHistoryAsync.activity);
                    return;
                }
                // A non-empty token in the reply replaces the stored userToken, which later
                // requests send while the user is logged in.
                if (!XX_CommonMethods.isStringNullOrEmpty(tigerPointHistoryModel.getUserToken())) {
                    XX_SharedPrefs.getInstance().putString("userToken", tigerPointHistoryModel.getUserToken());
                }
                // EarnedPoints is overwritten with whatever the reply holds, for every status
                // except "5".
                XX_SharedPrefs.getInstance().putString("EarnedPoints", tigerPointHistoryModel.getEarningPoint());
                String historyType = pointHistoryAsync.historyType;
                // For status "1", history type "13" fills the first referral tab and "16" fills
                // the second, after which the referral screen refreshes its points. Any other type
                // goes to populateHistory on a wallet screen, or else on an activity cast to
                // XX_PointsHistory_Activity.
                if (tigerPointHistoryModel.getStatus().equals("1")) {
                    if (historyType.equals("13") || historyType.equals("16")) {
                        // historyType "13" or "16" assumes the request was started from the referral
                        // history screen; another activity here throws ClassCastException, which the
                        // catch answers with the failure alert.
                        XX_ReferPointsHistory_Activity referActivity = (XX_ReferPointsHistory_Activity) pointHistoryAsync.activity;
                        if (historyType.equals("13")) {
                            referActivity.tabAdapter.firstPage.setData(tigerPointHistoryModel);
                        } else {
                            referActivity.tabAdapter.secondPage.setData(tigerPointHistoryModel);
                        }
                        referActivity.updatePoints();
                    } else if (pointHistoryAsync.activity instanceof XX_Wallet_Activity) {
                        ((XX_Wallet_Activity) pointHistoryAsync.activity).populateHistory(tigerPointHistoryModel);
                    } else {
                        ((XX_PointsHistory_Activity) pointHistoryAsync.activity).populateHistory(tigerPointHistoryModel);
                    }
                } else if (tigerPointHistoryModel.getStatus().equals("0")) {
                    // Status "0" shows the server's message in an alert. Statuses other than "0",
                    // "1", "2" and "5" update no screen.
                    XX_CommonMethods.showAlertDialog(pointHistoryAsync.activity, pointHistoryAsync.activity.getString(R.string.app_name), tigerPointHistoryModel.getMessage(), false);
                } else if (tigerPointHistoryModel.getStatus().equals("2")) {
                    // Status "2" is routed exactly like status "1", including the cast to the
                    // referral screen for types "13" and "16".
                    if (historyType.equals("13") || historyType.equals("16")) {
                        XX_ReferPointsHistory_Activity referActivity = (XX_ReferPointsHistory_Activity) pointHistoryAsync.activity;
                        if (historyType.equals("13")) {
                            referActivity.tabAdapter.firstPage.setData(tigerPointHistoryModel);
                        } else {
                            referActivity.tabAdapter.secondPage.setData(tigerPointHistoryModel);
                        }
                        referActivity.updatePoints();
                    } else if (pointHistoryAsync.activity instanceof XX_Wallet_Activity) {
                        ((XX_Wallet_Activity) pointHistoryAsync.activity).populateHistory(tigerPointHistoryModel);
                    } else {
                        ((XX_PointsHistory_Activity) pointHistoryAsync.activity).populateHistory(tigerPointHistoryModel);
                    }
                }
                // A non-empty in-app event name in the reply is triggered in Firebase In-App
                // Messaging, after any screen update, for every status that gets this far.
                if (!XX_CommonMethods.isStringNullOrEmpty(tigerPointHistoryModel.getTigerInApp())) {
                    FirebaseInAppMessaging.getInstance().triggerEvent(tigerPointHistoryModel.getTigerInApp());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception above ends here with a generic connection alert on the callback's
                // activity, whether it came from a null body, a failed decryption, bad JSON, a
                // null status or a wrong cast.
                XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
            }
        }

        @Override
        public void onFailure(Call<XX_ApiResponse> call, Throwable t) {
            // A network or conversion failure dismisses the loader and clears the referral tab
            // flags, just as onResponse does.
            XX_CommonMethods.dismissProgressLoader();
            if (activity instanceof XX_ReferPointsHistory_Activity) {
                ((XX_ReferPointsHistory_Activity) activity).tabAdapter.firstPage.pageLoading = false;
                ((XX_ReferPointsHistory_Activity) activity).tabAdapter.secondPage.pageLoading = false;
            }
            // A cancelled call ends silently; only other failures show the alert.
            if (!call.isCanceled()) {
                XX_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
            }
        }

        public PointHistoryCallback(XX_GetPointHistory_Async pointHistoryRequest, Activity activity) {
            this.pointHistoryAsync = pointHistoryRequest;
            this.activity = activity;
        }
    }
}
