/*
 * Packs whatever Property was last given to setPacket, unchanged, as the whole body under service
 * 0x07, command 0x01. ReadFlagRequest reads and changes that same Property object through
 * getPacket.
 */
package com.netease.nimlib.net.request.message;

import com.netease.nimlib.net.request.Request;
import com.netease.nimlib.push.packet.pack.Packer;
import com.netease.nimlib.push.packet.property.Property;

public class PacketRequest extends Request {

    private Property packet;

    @Override
    public Packer packRequest() {
        return new Packer().put(packet);
    }

    public Property getPacket() {
        return packet;
    }

    public void setPacket(Property packet) {
        this.packet = packet;
    }

    @Override
    public byte getServiceId() {
        return 0X07;
    }

    @Override
    public byte getCommandId() {
        return 0X01;
    }
}
