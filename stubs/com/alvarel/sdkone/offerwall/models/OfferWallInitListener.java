// Stand-in for the AlvaRel offerwall SDK's init listener (an ad service that can't be reached here).
package com.alvarel.sdkone.offerwall.models;

public interface OfferWallInitListener {
    void onInitSuccess();

    void a();
}
