// Replaces Packer of the NetEase IM SDK (com.netease.nimlib); a replacement written from the calls of the tree's
// com.netease.nimlib requests: writes sizes as varints, longs little-endian, strings as size + UTF-8.
package com.netease.nimlib.push.packet.pack;

import com.netease.nimlib.push.packet.property.Property;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class Packer {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public Packer putSize(int size) {
        while ((size & ~0x7F) != 0) {
            out.write((size & 0x7F) | 0x80);
            size >>>= 7;
        }
        out.write(size);
        return this;
    }

    public Packer putLong(long value) {
        for (int i = 0; i < 8; i++) {
            out.write((int) (value >>> (8 * i)));
        }
        return this;
    }

    /** A null string is written as an empty one. */
    public Packer putString(String value) {
        byte[] bytes = value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8);
        putSize(bytes.length);
        out.write(bytes, 0, bytes.length);
        return this;
    }

    public Packer put(Property property) {
        property.marshal(this);
        return this;
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }
}
