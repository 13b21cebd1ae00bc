package app.galtarex.topgames.dailyrewards.Activity;

import android.view.View;

/**
 * Telegram share: sets target "2" and shares once a referral link exists; exceptions, such as a
 * null inviteData, are caught.
 */
class XX_ReferUser_Activity$9 implements View.OnClickListener {
    public final XX_ReferUser_Activity activity;

    public XX_ReferUser_Activity$9(XX_ReferUser_Activity referUserActivity) {
        this.activity = referUserActivity;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (XX_ReferUser_Activity.inviteData.getReferralLink() != null) {
                this.activity.shareTarget = "2";
                XX_ReferUser_Activity.inviteData.getShareMessageWhatsApp();
                XX_ReferUser_Activity.shareReferral(this.activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
