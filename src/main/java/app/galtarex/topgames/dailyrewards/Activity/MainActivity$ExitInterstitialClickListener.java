/*
 * Stateless click listener that first logs a Home event with a fixed action string through
 * XX_CommonMethods.logEvent, passing null where a context would go.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.view.View;

import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

class MainActivity$ExitInterstitialClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        XX_CommonMethods.logEvent(null, "Home", "Show Interstitial Ad -> Exit");
        throw null;
    }
}
