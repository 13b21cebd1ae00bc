// Stand-in for the Playtime (ValmeNex) offerwall SDK (an ad service that can't be reached here).
// It holds the AES key and IV that the SDK gives the app's request cipher; init answers the
// listener at once.
package com.valmenex;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.valmenex.listeners.OfferWallInitListener;

public final class ValmeNex {

    private static ValmeNex instance;
    private String userId;

    public static ValmeNex getInstance() {
        if (instance == null) {
            instance = new ValmeNex();
        }
        return instance;
    }

    public void init(Context context, String appId, String userId, OfferWallInitListener listener) {
        if (this.userId != null) {
            listener.onAlreadyInitializing();
            return;
        }
        this.userId = userId;
        listener.onInitSuccess();
    }

    public void destroy() {
        userId = null;
    }

    public void open(Activity activity) {
        Toast.makeText(activity, "Playtime offerwall (stand-in)", Toast.LENGTH_SHORT).show();
    }

    public String getKey() {
        return "k7Qm2xLp9RvT4wZa";
    }

    public String getMIV() {
        return "b3Nf8GhJ1sDy6UoE";
    }
}
