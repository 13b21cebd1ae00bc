// Stand-in for the AlvaRel offerwall SDK (an ad service that can't be reached here): init answers
// the listener at once, and opening the wall only shows a note that it stands in.
package com.alvarel.sdkone.offerwall;

import android.app.Activity;
import android.widget.Toast;

import com.alvarel.sdkone.offerwall.models.OfferWallInitListener;

public final class OfferWall {

    private static OfferWallConfig config;

    public static void init(OfferWallConfig offerWallConfig, OfferWallInitListener listener) {
        config = offerWallConfig;
        listener.onInitSuccess();
    }

    public static void destroy() {
        config = null;
    }

    public static void openOfferWall(Activity activity) {
        Toast.makeText(activity, "AlvaRel offerwall (stand-in)", Toast.LENGTH_SHORT).show();
    }
}
