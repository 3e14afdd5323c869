// Stand-in for CyberLink UPnP (org.cybergarage.upnp): a device on the LAN (e.g. a TV that renders
// media). Tests make one and announce it with ControlPoint.announceForTest.
package org.cybergarage.upnp;

import java.util.HashMap;

public class Device {
    private final String udn, friendlyName, deviceType;
    private final HashMap<String, Service> services = new HashMap<>();

    /** serviceTypes: e.g. "urn:schemas-upnp-org:service:AVTransport:1". */
    public Device(String udn, String friendlyName, String deviceType, String... serviceTypes) {
        this.udn = udn;
        this.friendlyName = friendlyName;
        this.deviceType = deviceType;
        for (String t : serviceTypes) services.put(t, new Service(t));
    }

    public String getUDN() {
        return udn;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public Service getService(String serviceType) {
        return services.get(serviceType);
    }
}
