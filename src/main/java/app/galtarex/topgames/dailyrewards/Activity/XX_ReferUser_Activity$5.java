package app.galtarex.topgames.dailyrewards.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

/**
 * Copies the displayed invite code, trimmed, to the clipboard and confirms with a toast; an empty
 * code copies an empty string.
 */
class XX_ReferUser_Activity$5 implements View.OnClickListener {
    public final XX_ReferUser_Activity activity;

    public XX_ReferUser_Activity$5(XX_ReferUser_Activity referUserActivity) {
        this.activity = referUserActivity;
    }

    @Override
    public final void onClick(View view) {
        ((ClipboardManager) this.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Copied Text", this.activity.inviteCodeText.getText().toString().trim()));
        XX_CommonMethods.showToast(this.activity, "Copied!");
    }
}
