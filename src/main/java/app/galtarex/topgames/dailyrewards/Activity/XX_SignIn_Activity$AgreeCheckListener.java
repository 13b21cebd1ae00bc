package app.galtarex.topgames.dailyrewards.Activity;

import android.widget.CompoundButton;

import app.galtarex.topgames.dailyrewards.Utils.XX_SharedPrefs;

/**
 * Persists every change of the agreement checkbox, so onCreate can restore it.
 */
class XX_SignIn_Activity$AgreeCheckListener implements CompoundButton.OnCheckedChangeListener
{
    public XX_SignIn_Activity$AgreeCheckListener() {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // Saved under "CHECKED", the key onCreate reads back.
        XX_SharedPrefs.getInstance().putBoolean("CHECKED", isChecked);
    }
}
