// Stand-in for the AlvaRel offerwall SDK's configuration (an ad service that can't be reached here).
package com.alvarel.sdkone.offerwall;

import android.content.Context;
import android.graphics.Bitmap;

public final class OfferWallConfig {

    private OfferWallConfig() {
    }

    public static final class Builder {
        private final OfferWallConfig config;

        public Builder(Context context, String appId) {
            config = new OfferWallConfig();
        }

        public Builder setUniqueId(String uniqueId) {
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
