package app.galtarex.topgames.dailyrewards.Activity;

import android.view.View;

/**
 * WhatsApp share: sets target "1" and shares, only once a referral link exists; exceptions, such
 * as a null inviteData, are caught.
 */
class XX_ReferUser_Activity$8 implements View.OnClickListener {
    public final XX_ReferUser_Activity activity;

    public XX_ReferUser_Activity$8(XX_ReferUser_Activity referUserActivity) {
        this.activity = referUserActivity;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (XX_ReferUser_Activity.inviteData.getReferralLink() != null) {
                this.activity.shareTarget = "1";
                XX_ReferUser_Activity.inviteData.getShareMessageWhatsApp();
                XX_ReferUser_Activity.shareReferral(this.activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
