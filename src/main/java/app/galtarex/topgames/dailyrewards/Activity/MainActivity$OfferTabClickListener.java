/*
 * Marks the offer tab as selected in the footer and opens the bottom-bar screen. The offer icon
 * and label get colorPrimary, while the withdraw, refer, profile and home tabs get
 * footer_color_de. Then openScreen is called with mainResponse's bottom screen number and null for
 * every other argument.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.content.res.ColorStateList;
import android.view.View;

import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

class MainActivity$OfferTabClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivity$OfferTabClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        // Any exception, such as a null footer field or a null mainResponse, is printed and
        // swallowed. A failure partway leaves the footer only partly retinted and opens nothing.
        try {
            // All ten tint calls run before openScreen, so even if openScreen throws, the footer
            // already shows the offer tab as active.
            this.activity.offerIcon.setImageTintList(ColorStateList.valueOf(this.activity.getColor(app.galtarex.topgames.dailyrewards.R.color.colorPrimary)));
            this.activity.offerLabel.setTextColor(this.activity.getColor(app.galtarex.topgames.dailyrewards.R.color.colorPrimary));
            this.activity.withdrawIcon.setImageTintList(ColorStateList.valueOf(this.activity.getColor(app.galtarex.topgames.dailyrewards.R.color.footer_color_de)));
            this.activity.withdrawLabel.setTextColor(this.activity.getColor(app.galtarex.topgames.dailyrewards.R.color.footer_color_de));
            this.activity.referIcon.setImageTintList(ColorStateList.valueOf(this.activity.getColor(app.galtarex.topgames.dailyrewards.R.color.footer_color_de)));
            this.activity.referLabel.setTextColor(this.activity.getColor(app.galtarex.topgames.dailyrewards.R.color.footer_color_de));
            this.activity.profileIcon.setImageTintList(ColorStateList.valueOf(this.activity.getColor(app.galtarex.topgames.dailyrewards.R.color.footer_color_de)));
            this.activity.profileLabel.setTextColor(this.activity.getColor(app.galtarex.topgames.dailyrewards.R.color.footer_color_de));
            this.activity.homeIcon.setImageTintList(ColorStateList.valueOf(this.activity.getColor(app.galtarex.topgames.dailyrewards.R.color.footer_color_de)));
            this.activity.homeLabel.setTextColor(this.activity.getColor(app.galtarex.topgames.dailyrewards.R.color.footer_color_de));
            // The bottom screen number is read from mainResponse at click time, so it reflects
            // whatever response the activity holds when the tap happens.
            XX_CommonMethods.openScreen(this.activity, this.activity.mainResponse.getBottomscreenno(), null, null, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
