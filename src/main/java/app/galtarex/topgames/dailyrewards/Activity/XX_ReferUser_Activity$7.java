package app.galtarex.topgames.dailyrewards.Activity;

import android.os.SystemClock;
import android.view.View;

/**
 * Invite-button listener: taps less than 1000 ms after the last accepted one are ignored, and
 * accepted taps share through the chooser once the referral data has loaded.
 */
class XX_ReferUser_Activity$7 implements View.OnClickListener {
    public final XX_ReferUser_Activity activity;

    public XX_ReferUser_Activity$7(XX_ReferUser_Activity referUserActivity) {
        this.activity = referUserActivity;
    }

    @Override
    public final void onClick(View view) {
        if (SystemClock.elapsedRealtime() - this.activity.mLastClickTime >= 1000) {
            this.activity.mLastClickTime = SystemClock.elapsedRealtime();
            if (XX_ReferUser_Activity.inviteData != null) {
                this.activity.shareTarget = "0";
                XX_ReferUser_Activity.inviteData.getShareMessage();
                XX_ReferUser_Activity.shareReferral(this.activity);
            }
        }
    }
}
