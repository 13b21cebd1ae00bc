/*
 * Handles a tap on the withdraw footer tab. With a stored "isLogin" value, it tints the withdraw
 * icon and label with colorPrimary and resets home, refer, offer and profile to footer_color_de.
 * It then opens XX_WithdrawTypes_Activity. Without that value, only XX_CommonMethods.notifyLogin
 * runs.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;

import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

import com.valmenex.TextUtils;

class MainActivity$WithdrawTabClickListener implements View.OnClickListener {

    final MainActivity mainActivity;

    MainActivity$WithdrawTabClickListener(MainActivity activity) {

        mainActivity = activity;
    }

    public final void onClick(View view) {

        if (TextUtils.hasStoredValue("isLogin")) {
            // Any exception here is printed and swallowed; one thrown partway leaves the footer
            // partly recolored and the withdraw screen unopened.
            try {
                mainActivity.withdrawIcon.setImageTintList(ColorStateList.valueOf(mainActivity.getColor(R.color.colorPrimary)));
                mainActivity.withdrawLabel.setTextColor(mainActivity.getColor(R.color.colorPrimary));

                mainActivity.homeIcon.setImageTintList(ColorStateList.valueOf(mainActivity.getColor(R.color.footer_color_de)));
                mainActivity.homeLabel.setTextColor(mainActivity.getColor(R.color.footer_color_de));

                mainActivity.referIcon.setImageTintList(ColorStateList.valueOf(mainActivity.getColor(R.color.footer_color_de)));
                mainActivity.referLabel.setTextColor(mainActivity.getColor(R.color.footer_color_de));

                mainActivity.offerIcon.setImageTintList(ColorStateList.valueOf(mainActivity.getColor(R.color.footer_color_de)));
                mainActivity.offerLabel.setTextColor(mainActivity.getColor(R.color.footer_color_de));

                mainActivity.profileIcon.setImageTintList(ColorStateList.valueOf(mainActivity.getColor(R.color.footer_color_de)));
                mainActivity.profileLabel.setTextColor(mainActivity.getColor(R.color.footer_color_de));

                // Started only after all five tabs are recolored, so the footer already shows
                // withdraw as selected.
                mainActivity.startActivity(new Intent(mainActivity, XX_WithdrawTypes_Activity.class));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return;
        }
        XX_CommonMethods.notifyLogin(mainActivity);
    }
}
