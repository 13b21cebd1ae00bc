/*
 * Marks the profile tab as selected and opens the profile screen. The profile icon and label are
 * tinted colorPrimary, and the home, refer, withdraw and offer tabs are reset to footer_color_de,
 * before XX_Profile_Activity is started. The tinting is done here, not in the started activity.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;

class MainActivity$ProfileTabClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivity$ProfileTabClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        // Any exception, for example a footer field still null, is printed and swallowed. A
        // failure partway leaves the footer half retinted and the profile activity unstarted.
        try {
            this.activity.profileIcon.setImageTintList(ColorStateList.valueOf(this.activity.getColor(app.galtarex.topgames.dailyrewards.R.color.colorPrimary)));
            this.activity.profileLabel.setTextColor(this.activity.getColor(app.galtarex.topgames.dailyrewards.R.color.colorPrimary));
            // Each of the other four tabs is reset explicitly, whichever one was active before, so
            // only profile ends up highlighted.
            this.activity.homeIcon.setImageTintList(ColorStateList.valueOf(this.activity.getColor(app.galtarex.topgames.dailyrewards.R.color.footer_color_de)));
            this.activity.homeLabel.setTextColor(this.activity.getColor(app.galtarex.topgames.dailyrewards.R.color.footer_color_de));
            this.activity.referIcon.setImageTintList(ColorStateList.valueOf(this.activity.getColor(app.galtarex.topgames.dailyrewards.R.color.footer_color_de)));
            this.activity.referLabel.setTextColor(this.activity.getColor(app.galtarex.topgames.dailyrewards.R.color.footer_color_de));
            this.activity.withdrawIcon.setImageTintList(ColorStateList.valueOf(this.activity.getColor(app.galtarex.topgames.dailyrewards.R.color.footer_color_de)));
            this.activity.withdrawLabel.setTextColor(this.activity.getColor(app.galtarex.topgames.dailyrewards.R.color.footer_color_de));
            this.activity.offerIcon.setImageTintList(ColorStateList.valueOf(this.activity.getColor(app.galtarex.topgames.dailyrewards.R.color.footer_color_de)));
            this.activity.offerLabel.setTextColor(this.activity.getColor(app.galtarex.topgames.dailyrewards.R.color.footer_color_de));
            // Started only after every tint succeeds, because an exception in the tint calls skips
            // this line.
            this.activity.startActivity(new Intent(this.activity, XX_Profile_Activity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
