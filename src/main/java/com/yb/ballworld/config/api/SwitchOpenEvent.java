/*
 * Immutable event carrying the channel switch value that ChannelApkManager.init read.
 */
package com.yb.ballworld.config.api;

/**
 * Posted on "KEY_SwitchOpenEvent" when the channel switch of ChannelApkManager has been read.
 */
public class SwitchOpenEvent {
    private final boolean open;

    public SwitchOpenEvent(boolean open) {
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }
}
