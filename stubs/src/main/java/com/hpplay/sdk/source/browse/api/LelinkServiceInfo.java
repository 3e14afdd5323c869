// Stand-in for the Lebo casting SDK (com.hpplay, a casting service and receiving device, not
// rebuilt): a found receiver.
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {
    private final String name;

    public LelinkServiceInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
