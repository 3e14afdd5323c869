// Stand-in for CyberLink UPnP (org.cybergarage.upnp): the UPnP control point, which would search the
// LAN by multicast (not rebuilt). The LAN here is the devices a test announced with announceForTest;
// a started control point reports them to its kept listeners on start and search, and as they come
// and go. eventForTest sends an event of a subscribed service.
package org.cybergarage.upnp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.cybergarage.upnp.device.DeviceChangeListener;
import org.cybergarage.upnp.event.EventListener;

public class ControlPoint {
    private static final List<Device> LAN = new CopyOnWriteArrayList<>();
    private static final List<ControlPoint> ALL = new CopyOnWriteArrayList<>();
    private final List<DeviceChangeListener> mDeviceListeners = new CopyOnWriteArrayList<>();
    private final List<EventListener> mEventListeners = new CopyOnWriteArrayList<>();
    private final List<Service> mSubscribed = new CopyOnWriteArrayList<>();
    private boolean mStarted;

    public ControlPoint() {
        ALL.add(this);
    }

    /** Test only: a device joins (present) or leaves the LAN. */
    public static void announceForTest(Device device, boolean present) {
        if (present) LAN.add(device); else LAN.remove(device);
        for (ControlPoint cp : ALL)
            if (cp.mStarted)
                for (DeviceChangeListener l : cp.mDeviceListeners)
                    if (present) l.deviceAdded(device); else l.deviceRemoved(device);
    }

    /** Test only: a service sends an event (e.g. LastChange with a TransportState) to its subscribers. */
    public static void eventForTest(Service service, String varName, String value) {
        for (ControlPoint cp : ALL)
            if (cp.mSubscribed.contains(service))
                for (EventListener l : cp.mEventListeners)
                    l.eventNotifyReceived("uuid:" + service.getServiceType(), 0, varName, value);
    }

    public void addDeviceChangeListener(DeviceChangeListener listener) {
        mDeviceListeners.add(listener);
    }

    public void addEventListener(EventListener listener) {
        mEventListeners.add(listener);
    }

    public boolean start() {
        mStarted = true;
        search();
        return true;
    }

    public void stop() {
        mStarted = false;
        mSubscribed.clear();
    }

    /**
     * Reports every announced device again on each call, duplicates included; CyberLink calls
     * deviceAdded only when a device first appears.
     */
    public void search() {
        if (mStarted)
            for (Device d : LAN)
                for (DeviceChangeListener l : mDeviceListeners) l.deviceAdded(d);
    }

    public boolean subscribe(Service service) {
        return mStarted && mSubscribed.add(service);
    }

    public boolean unsubscribe(Service service) {
        return mSubscribed.remove(service);
    }
}
