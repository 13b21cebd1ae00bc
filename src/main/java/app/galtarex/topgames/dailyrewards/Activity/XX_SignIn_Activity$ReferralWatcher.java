package app.galtarex.topgames.dailyrewards.Activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the referral field and keeps its letter spacing in step with whether the field is empty.
 */
class XX_SignIn_Activity$ReferralWatcher implements TextWatcher
{

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        // Runs after the pending edit has been applied
        activity.referralCode.post(new XX_SignIn_Activity$ReferralWatcher$SpacingTask(this));
    }

    public XX_SignIn_Activity$ReferralWatcher(XX_SignIn_Activity this$0) {
        this.activity = this$0;
    }
    public final XX_SignIn_Activity activity;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public void afterTextChanged(Editable s)
    {
    }
}
