// Stand-in for ByteDance AppLog (an attribution/analytics service, not rebuilt): its settings.
package com.bytedance.applog;

public class InitConfig {
    public final String appId, channel;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    /**
     * Setters here discard their argument; the SDK's keep it.
     */
    public void setUriConfig(int uriConfig) {
    }

    public void setEnablePlay(boolean enable) {
    }

    public void setImeiEnable(boolean enable) {
    }

    public void setAutoTrackEnabled(boolean enable) {
    }

    public void setLogEnable(boolean enable) {
    }
}
