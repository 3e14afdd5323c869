/*
 * Drives a UPnP media renderer through org.cybergarage Action objects. action looks up a service
 * action on the device and fills InstanceID 0; post sends it; query posts a getter and reads one
 * output argument. Setters return whether posting succeeded. Getters return null, or -1 for
 * volume, when the device, service or action is missing or the call fails. play needs no earlier
 * calls because it sets the URI and then issues Play itself.
 */
package com.yb.ballworld.cast.engine;

import android.text.TextUtils;

import org.cybergarage.upnp.Action;
import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.Service;

/**
 * 经 UPnP 的 AVTransport 与 RenderingControl 服务控制投屏设备
 */
public class MultiPointController implements DeviceController {

    private static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";
    private static final String RENDERING_CONTROL = "urn:schemas-upnp-org:service:RenderingControl:1";
    /** UPnP RenderingControl 的 Volume 缺省取值范围 */
    private static final int MIN_VOLUME = 0;
    private static final int MAX_VOLUME = 100;

    /**
     * Null at any step yields null, which post turns into false, so callers need no separate
     * checks.
     */
    private static Action action(Device device, String serviceType, String name) {
        if (device == null) return null;
        Service service = device.getService(serviceType);
        if (service == null) return null;
        Action action = service.getAction(name);
        if (action != null) action.setArgumentValue("InstanceID", "0");
        return action;
    }

    private static boolean post(Action action) {
        return action != null && action.postControlAction();
    }

    private static String query(Device device, String serviceType, String name, String out) {
        Action action = action(device, serviceType, name);
        // RenderingControl getters also need a Channel, and Master is the overall channel.
        if (RENDERING_CONTROL.equals(serviceType) && action != null) action.setArgumentValue("Channel", "Master");
        // The output is read only after a successful post.
        return post(action) ? action.getArgumentValue(out) : null;
    }

    @Override
    public boolean play(Device device, String uri) {
        Action set = action(device, AV_TRANSPORT, "SetAVTransportURI");
        // An empty uri fails before anything is sent.
        if (set == null || TextUtils.isEmpty(uri)) return false;
        set.setArgumentValue("CurrentURI", uri);
        // The metadata is empty, so the renderer gets only the URI.
        set.setArgumentValue("CurrentURIMetaData", "");
        // Play is sent only if setting the URI succeeded, at normal speed 1.
        return post(set) && resume(device, "1");
    }

    @Override
    public boolean resume(Device device, String speed) {
        Action play = action(device, AV_TRANSPORT, "Play");
        if (play == null) return false;
        play.setArgumentValue("Speed", TextUtils.isEmpty(speed) ? "1" : speed);
        return post(play);
    }

    @Override
    public boolean pause(Device device) {
        return post(action(device, AV_TRANSPORT, "Pause"));
    }

    @Override
    public boolean stop(Device device) {
        return post(action(device, AV_TRANSPORT, "Stop"));
    }

    @Override
    public boolean seek(Device device, String time) {
        Action seek = action(device, AV_TRANSPORT, "Seek");
        if (seek == null) return false;
        // ABS_TIME seeks to an absolute position in the track; time is passed through unchanged.
        seek.setArgumentValue("Unit", "ABS_TIME");
        seek.setArgumentValue("Target", time);
        return post(seek);
    }

    @Override
    public String getPositionInfo(Device device) {
        return query(device, AV_TRANSPORT, "GetPositionInfo", "AbsTime");
    }

    @Override
    public String getMediaDuration(Device device) {
        return query(device, AV_TRANSPORT, "GetMediaInfo", "MediaDuration");
    }

    @Override
    public String getTransportState(Device device) {
        return query(device, AV_TRANSPORT, "GetTransportInfo", "CurrentTransportState");
    }

    /**
     * 取不到时为 -1
     */
    @Override
    public int getVolume(Device device) {
        try {
            // A missing reply or non-numeric text lands in the catch and gives -1.
            return Integer.parseInt(query(device, RENDERING_CONTROL, "GetVolume", "CurrentVolume"));
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public boolean setVolume(Device device, int targetVolume) {
        Action set = action(device, RENDERING_CONTROL, "SetVolume");
        if (set == null) return false;
        set.setArgumentValue("Channel", "Master");
        // Clamped to 0..100, so 150 is sent as 100 and -5 as 0.
        set.setArgumentValue("DesiredVolume", Math.max(MIN_VOLUME, Math.min(MAX_VOLUME, targetVolume)));
        return post(set);
    }

    @Override
    public String getMute(Device device) {
        return query(device, RENDERING_CONTROL, "GetMute", "CurrentMute");
    }

    @Override
    public boolean setMute(Device device, String val) {
        Action set = action(device, RENDERING_CONTROL, "SetMute");
        if (set == null) return false;
        set.setArgumentValue("Channel", "Master");
        set.setArgumentValue("DesiredMute", val);
        return post(set);
    }

    @Override
    public int getMaxVolumeValue(Device device) {
        // Fixed bounds, the same for every device.
        return MAX_VOLUME;
    }

    @Override
    public int getMinVolumeValue(Device device) {
        return MIN_VOLUME;
    }
}
