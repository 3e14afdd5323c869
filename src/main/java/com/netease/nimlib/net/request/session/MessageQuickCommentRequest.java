/*
 * Builds a quick-comment query from a list of messages. The constructor filters them and turns
 * each kept one into a key Property tagged with its quick-comment update time, and packRequest
 * writes that list through PackHelper.packPropertyList. getMessages returns the original
 * unfiltered list, so it can hold more messages than were packed.
 */
package com.netease.nimlib.net.request.session;

import com.netease.nimlib.net.SyncTime;
import com.netease.nimlib.net.request.Request;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Packer;
import com.netease.nimlib.push.packet.property.Property;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageKey;
import com.netease.nimlib.session.IMMessageImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageQuickCommentRequest extends Request {
    private final List<IMMessage> messages;
    private final List<Property> packets;

    public MessageQuickCommentRequest(List<IMMessage> list) {
        messages = list;
        // A null list leaves messages null and packets empty, so the request packs an empty list.
        if (list == null) {
            packets = Collections.emptyList();
            return;
        }
        packets = new ArrayList<>(list.size());
        for (IMMessage message : list) {
            // only messages whose quick comment update time is not later than the recorded time
            if (message instanceof IMMessageImpl
                    && message.getQuickCommentUpdateTime() <= SyncTime.getQuickCommentTime()) {
                // With a recorded time of 1000, a message whose update time is 800 is packed and
                // one at 1200 is skipped. Messages that are not IMMessageImpl are skipped too.
                Property it = buildKeyPacket(((IMMessageImpl) message).getMessageKey(),
                        message.getQuickCommentUpdateTime());
                packets.add(it);
            }
        }
    }

    @Override
    public Packer packRequest() {
        Packer pack = new Packer();
        PackHelper.packPropertyList(pack, packets);
        return pack;
    }

    private Property buildKeyPacket(MessageKey key, long l) {
        Property property = new Property();
        // Object fields are written only when non-null, while time and server id are always
        // written.
        if (key.getSessionType() != null) {
            property.put(1, key.getSessionType().getValue());
        }
        if (key.getFromAccount() != null) {
            property.put(2, key.getFromAccount());
        }
        if (key.getToAccount() != null) {
            property.put(3, key.getToAccount());
        }
        property.put(4, key.getTime());
        property.put(5, key.getServerId());
        if (key.getUuid() != null) {
            property.put(6, key.getUuid());
        }

        // Tag 100 carries the quick-comment update time passed in by the constructor.
        property.put(100, l);
        return property;
    }

    public List<IMMessage> getMessages() {
        return messages;
    }

    @Override
    public byte getServiceId() {
        return 23;
    }

    @Override
    public byte getCommandId() {
        return 7;
    }
}
