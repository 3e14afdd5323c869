// Stand-in for CyberLink UPnP (org.cybergarage.upnp): a control action sent to a LAN device's
// service (e.g. SetAVTransportURI, Play, Stop, SetVolume with its arguments).
package org.cybergarage.upnp;

import java.util.HashMap;

public class Action {
    private final Service service;
    private final String name;
    private final HashMap<String, String> args = new HashMap<>();

    Action(Service service, String name) {
        this.service = service;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setArgumentValue(String arg, String value) {
        args.put(arg, value);
    }

    public void setArgumentValue(String arg, int value) {
        args.put(arg, String.valueOf(value));
    }

    public String getArgumentValue(String arg) {
        return args.get(arg);
    }

    /**
     * Records the action in service.posted and returns true; CyberLink posts it to the device.
     */
    public boolean postControlAction() {
        return service.posted.add(this);
    }
}
