// Stand-in for the Playtime (ValmeNex) SDK's init listener (an ad service that can't be reached here).
package com.valmenex.listeners;

public interface OfferWallInitListener {
    void onInitSuccess();

    void onInitFailed(String reason);

    void onAlreadyInitializing();
}
