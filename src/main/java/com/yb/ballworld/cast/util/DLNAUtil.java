/*
 * Tells whether a UPnP device can play cast media by matching the start of its device type, so any
 * version suffix still matches; a null device or null type gives false.
 */
package com.yb.ballworld.cast.util;

import org.cybergarage.upnp.Device;

public class DLNAUtil {

    private static final String MEDIA_RENDER = "urn:schemas-upnp-org:device:MediaRenderer";

    /**
     * 是否可投屏播放的设备（MediaRenderer）
     */
    public static boolean isMediaRenderDevice(Device device) {
        return device != null && device.getDeviceType() != null && device.getDeviceType().startsWith(MEDIA_RENDER);
    }
}
