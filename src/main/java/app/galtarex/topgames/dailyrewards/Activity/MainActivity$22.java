package app.galtarex.topgames.dailyrewards.Activity;

import com.alvarel.sdkone.offerwall.models.OfferWallInitListener;

/**
 * Offer wall init listener whose callbacks do nothing.
 */
class MainActivity$22 implements OfferWallInitListener {

    public final void a() {

    }

    public final void onInitSuccess() {

    }

    MainActivity$22() {
    }
}
