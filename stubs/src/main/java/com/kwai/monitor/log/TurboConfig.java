// Stand-in for the Kuaishou Turbo attribution SDK (an attribution service, not rebuilt): its settings.
package com.kwai.monitor.log;

import android.content.Context;

public class TurboConfig {
    public static class TurboConfigBuilder {
        public static TurboConfigBuilder create(Context context) {
            return new TurboConfigBuilder();
        }

        public TurboConfigBuilder setAppId(String appId) {
            return this;
        }

        public TurboConfigBuilder setAppName(String appName) {
            return this;
        }

        public TurboConfigBuilder setEnableDebug(boolean debug) {
            return this;
        }

        /**
         * Every setting passed to the builder is dropped in this stub, so build returns an empty
         * config.
         */
        public TurboConfig build() {
            return new TurboConfig();
        }
    }
}
