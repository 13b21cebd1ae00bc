// Stand-in for androidx.ads:ads-identifier's AdvertisingIdClient (not served by the registry): the
// lookup always fails, so the analytics client falls back to its stored id.
package androidx.ads.identifier;

import android.content.Context;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class AdvertisingIdClient {
    public static ListenableFuture<AdvertisingIdInfo> getAdvertisingIdInfo(Context context) {
        // Always fails here, unlike androidx, whose future resolves when a provider is present.
        return Futures.immediateFailedFuture(new IllegalStateException("No advertising id provider"));
    }
}
