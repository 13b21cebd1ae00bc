// Stand-in for the AdJump offerwall SDK (an ad service that can't be reached here). h is the SDK's
// executor for its init task (com.valmenex.d2), g tells whether init has run, and a() asks for
// offers, which the stand-in has none of.
package io.adjump.offerwall;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AdJump {

    public final Context context;
    public final String userId;
    public final Executor h = Executors.newSingleThreadExecutor();
    public volatile boolean g;

    public AdJump(Context context, String userId) {
        this.context = context;
        this.userId = userId;
    }

    public void a() {
    }

    public void showOfferWall(Activity activity) {
        Toast.makeText(activity, "AdJump offerwall (stand-in)", Toast.LENGTH_SHORT).show();
    }

    public interface InitialisationListener {
        void a();
    }
}
