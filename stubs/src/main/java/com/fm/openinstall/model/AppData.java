// Stand-in for OpenInstall (an install attribution service, not rebuilt): the install's channel data.
package com.fm.openinstall.model;

public class AppData {
    private final String channel;

    public AppData(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }
}
