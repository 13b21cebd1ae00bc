package app.galtarex.topgames.dailyrewards.Activity;

import android.view.View;

/**
 * Share through the system chooser, but only once the referral response has supplied a link.
 */
class XX_ReferUser_Activity$10 implements View.OnClickListener {
    public final XX_ReferUser_Activity activity;

    public XX_ReferUser_Activity$10(XX_ReferUser_Activity referUserActivity) {
        this.activity = referUserActivity;
    }

    @Override
    public final void onClick(View view) {
        if (XX_ReferUser_Activity.inviteData != null && XX_ReferUser_Activity.inviteData.getReferralLink() != null) {
            this.activity.shareTarget = "0";
            XX_ReferUser_Activity.inviteData.getShareMessage();
            XX_ReferUser_Activity.shareReferral(this.activity);
        }
    }
}
