// Replaces Property of the NetEase IM SDK (com.netease.nimlib); a replacement written from the calls of the tree's
// com.netease.nimlib files: a packet's tagged values, kept as text and packed in tag order.
package com.netease.nimlib.push.packet.property;

import com.netease.nimlib.push.packet.pack.Packer;

import java.util.Map;
import java.util.TreeMap;

public class Property {
    private final Map<Integer, String> tags = new TreeMap<>();

    public void put(int tag, String value) {
        tags.put(tag, value);
    }

    public void put(int tag, int value) {
        tags.put(tag, String.valueOf(value));
    }

    public void put(int tag, long value) {
        tags.put(tag, String.valueOf(value));
    }

    public String getString(int tag) {
        return tags.get(tag);
    }

    public int getInteger(int tag) {
        return (int) getLong(tag);
    }

    /** An absent or non-numeric value reads as 0. */
    public long getLong(int tag) {
        try {
            return Long.parseLong(tags.get(tag));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Writes the count, then each tag and its text. */
    public void marshal(Packer pack) {
        pack.putSize(tags.size());
        for (Map.Entry<Integer, String> e : tags.entrySet()) {
            pack.putSize(e.getKey());
            pack.putString(e.getValue());
        }
    }

    @Override
    public String toString() {
        return tags.toString();
    }
}
