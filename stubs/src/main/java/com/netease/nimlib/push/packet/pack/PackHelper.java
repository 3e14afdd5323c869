// Replaces PackHelper of the NetEase IM SDK (com.netease.nimlib); a replacement written from the calls of the
// tree's com.netease.nimlib requests.
package com.netease.nimlib.push.packet.pack;

import com.netease.nimlib.push.packet.property.Property;

import java.util.List;

public class PackHelper {
    public static void packPropertyList(Packer pack, List<? extends Property> list) {
        pack.putSize(list.size());
        for (Property p : list) {
            pack.put(p);
        }
    }
}
