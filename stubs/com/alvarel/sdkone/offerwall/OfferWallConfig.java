// Stand-in for the AlvaRel offerwall SDK's configuration (an ad service that can't be reached here).
package com.alvarel.sdkone.offerwall;

import android.content.Context;
import android.graphics.Bitmap;

public final class OfferWallConfig {

    public final Context context;
    public final String appId;
    public String uniqueId;

    private OfferWallConfig(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public static final class Builder {
        private final OfferWallConfig config;

        public Builder(Context context, String appId) {
            config = new OfferWallConfig(context, appId);
        }

        public Builder setUniqueId(String uniqueId) {
            config.uniqueId = uniqueId;
            return this;
        }

        public Builder setLoaderBackgroundBitmap(Bitmap bitmap) {
            return this;
        }

        public Builder setLoaderForegroundBitmap(Bitmap bitmap) {
            return this;
        }

        public Builder setFullscreenEnabled(boolean fullscreen) {
            return this;
        }

        public OfferWallConfig build() {
            return config;
        }
    }
}
