// Stand-in for CyberLink UPnP (org.cybergarage.upnp, LAN device events, not rebuilt).
package org.cybergarage.upnp.event;

public interface EventListener {
    void eventNotifyReceived(String sid, long seq, String varName, String value);
}
