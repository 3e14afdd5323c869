// Stand-in for the UC Gism attribution SDK (an attribution service, not rebuilt): its settings.
package com.gism.sdk;

import android.content.Context;

public class GismConfig {
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        /**
         * Setters drop their arguments here; the SDK's builder keeps them.
         */
        public Builder appID(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder appChannel(String channel) {
            return this;
        }

        public GismConfig build() {
            return new GismConfig();
        }
    }
}
