package app.galtarex.topgames.dailyrewards.Activity;

import android.widget.EditText;

/**
 * Posted by ReferralWatcher, so it sees the field's text after the edit has been applied.
 */
class XX_SignIn_Activity$ReferralWatcher$SpacingTask implements Runnable
{
    @Override
    public final void run()
    {
        // Letter spacing only while the field holds text
        EditText referralCode = watcher.activity.referralCode;
        // Example: "" gives 0f, so the hint keeps normal spacing. "AB12" gives 0.2f.
        referralCode.setLetterSpacing(referralCode.getText().toString().length() > 0 ? 0.2f : 0f);
    }

    public XX_SignIn_Activity$ReferralWatcher$SpacingTask(XX_SignIn_Activity$ReferralWatcher listener)
    {
        watcher = listener;
    }
    public final XX_SignIn_Activity$ReferralWatcher watcher;
}
