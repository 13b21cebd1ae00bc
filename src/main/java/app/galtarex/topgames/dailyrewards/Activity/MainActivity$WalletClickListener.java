/*
 * Opens XX_Wallet_Activity on click when a stored "isLogin" value exists; otherwise it calls
 * XX_CommonMethods.notifyLogin instead.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.content.Intent;
import android.view.View;

import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

import com.valmenex.TextUtils;

class MainActivity$WalletClickListener implements View.OnClickListener {

    final MainActivity mainActivity;

    MainActivity$WalletClickListener(MainActivity activity) {

        mainActivity = activity;
    }

    public final void onClick(View view) {

        if (TextUtils.hasStoredValue("isLogin")) {
            mainActivity.startActivity(new Intent(mainActivity, XX_Wallet_Activity.class));
            // Returning here keeps the login notice from also being shown.
            return;
        }
        XX_CommonMethods.notifyLogin(mainActivity);
    }
}
