// Stand-in for CyberLink UPnP (org.cybergarage.upnp): a service of a LAN device. The device takes
// every action posted to it and keeps it in posted, where a test reads it.
package org.cybergarage.upnp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Service {
    private final String serviceType;
    public final List<Action> posted = new CopyOnWriteArrayList<>();

    public Service(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceType() {
        return serviceType;
    }

    /**
     * Never null here; CyberLink gives null for unknown actions.
     */
    public Action getAction(String name) {
        return new Action(this, name);
    }
}
