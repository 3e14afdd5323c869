/*
 * Holds an account, content and timestamp, but packs only the account under tag 1 and the content
 * under tag 11, for service 0x07, command 0x0b.
 */
package com.netease.nimlib.net.request.message;

import com.netease.nimlib.net.request.Request;
import com.netease.nimlib.push.packet.pack.Packer;
import com.netease.nimlib.push.packet.property.Property;

public class TimedStatusRequest extends Request {

    private String account;
    private String content;
    /**
     * Never written into the packet; it is kept only so callers can read it back through
     * getTimestamp.
     */
    private long timestamp;

    public TimedStatusRequest(String account, String content, long timestamp) {
        this.account = account;
        this.content = content;
        this.timestamp = timestamp;
    }

    @Override
    public Packer packRequest() {
        Property property = new Property();
        property.put(1, account);
        property.put(11, content);
        return new Packer().put(property);
    }

    public String getAccount() {
        return account;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public byte getServiceId() {
        return 0X07;
    }

    @Override
    public byte getCommandId() {
        return 0X0b;
    }

}
