/*
 * Pairs a UPnP Device with the connection status a device list shows for it; the status starts at
 * 0 and changes only through setConnectStatus.
 */
package com.yb.ballworld.cast.util;

import org.cybergarage.upnp.Device;

/**
 * 投屏设备及其在列表中的连接状态：0 未连接，1 连接中，2 已连接
 */
public class CastDevice {
    private Device device;
    private int connectStatus;

    public CastDevice(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }

    public int getConnectStatus() {
        return connectStatus;
    }

    public void setConnectStatus(int connectStatus) {
        this.connectStatus = connectStatus;
    }
}
