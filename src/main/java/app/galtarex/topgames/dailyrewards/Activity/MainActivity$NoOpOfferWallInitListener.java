/*
 * Offer-wall init listener whose two callbacks have empty bodies, so initialization outcomes are
 * ignored.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import com.alvarel.sdkone.offerwall.models.OfferWallInitListener;

class MainActivity$NoOpOfferWallInitListener implements OfferWallInitListener {

    public final void a() {

    }

    public final void onInitSuccess() {

    }

    MainActivity$NoOpOfferWallInitListener() {
    }
}
