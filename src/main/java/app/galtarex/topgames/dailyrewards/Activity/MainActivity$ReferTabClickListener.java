/*
 * Marks the refer tab as selected and opens the referral screen. The refer icon and label get
 * colorPrimary, and the home, withdraw, offer and profile tabs are reset to footer_color_de,
 * before XX_ReferUser_Activity is started with an explicit intent.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;

class MainActivity$ReferTabClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivity$ReferTabClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        // Any exception, such as a footer view field still null, is printed and swallowed. The tap
        // then leaves the footer partly retinted and starts no activity.
        try {
            this.activity.referIcon.setImageTintList(ColorStateList.valueOf(this.activity.getColor(app.galtarex.topgames.dailyrewards.R.color.colorPrimary)));
            this.activity.referLabel.setTextColor(this.activity.getColor(app.galtarex.topgames.dailyrewards.R.color.colorPrimary));
            // Each of the other four tabs is reset regardless of which was highlighted before, so
            // exactly the refer tab shows as active.
            this.activity.homeIcon.setImageTintList(ColorStateList.valueOf(this.activity.getColor(app.galtarex.topgames.dailyrewards.R.color.footer_color_de)));
            this.activity.homeLabel.setTextColor(this.activity.getColor(app.galtarex.topgames.dailyrewards.R.color.footer_color_de));
            this.activity.withdrawIcon.setImageTintList(ColorStateList.valueOf(this.activity.getColor(app.galtarex.topgames.dailyrewards.R.color.footer_color_de)));
            this.activity.withdrawLabel.setTextColor(this.activity.getColor(app.galtarex.topgames.dailyrewards.R.color.footer_color_de));
            this.activity.offerIcon.setImageTintList(ColorStateList.valueOf(this.activity.getColor(app.galtarex.topgames.dailyrewards.R.color.footer_color_de)));
            this.activity.offerLabel.setTextColor(this.activity.getColor(app.galtarex.topgames.dailyrewards.R.color.footer_color_de));
            this.activity.profileIcon.setImageTintList(ColorStateList.valueOf(this.activity.getColor(app.galtarex.topgames.dailyrewards.R.color.footer_color_de)));
            this.activity.profileLabel.setTextColor(this.activity.getColor(app.galtarex.topgames.dailyrewards.R.color.footer_color_de));
            // Reached only when every tint call succeeded, since an exception earlier jumps
            // straight to the catch.
            this.activity.startActivity(new Intent(this.activity, XX_ReferUser_Activity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
