/*
 * Packs a list of message keys as a count followed by one key Property per entry, under service
 * 0x17, command 0x2. The reverse flag is not packed and is only read back through isReverse.
 */
package com.netease.nimlib.net.request.session;

import com.netease.nimlib.net.request.Request;
import com.netease.nimlib.push.packet.pack.Packer;
import com.netease.nimlib.push.packet.property.Property;
import com.netease.nimlib.sdk.msg.model.MessageKey;

import java.util.Collections;
import java.util.List;

public class MessageKeysRequest extends Request {

    private List<MessageKey> keys;
    private boolean reverse;

    public MessageKeysRequest(List<MessageKey> keys, boolean reverse) {
        // A null list becomes an empty one, so packRequest then writes a size of 0 and no
        // properties.
        this.keys = keys == null ? Collections.<MessageKey>emptyList() : keys;
        this.reverse = reverse;
    }

    @Override
    public Packer packRequest() {
        Packer pack = new Packer();
        pack.putSize(keys.size());
        for (MessageKey key : keys) {
            Property keyProperty = new Property();
            // Each key must have a non-null session type, whose value is written here as a number.
            keyProperty.put(0, key.getSessionType().getValue());
            keyProperty.put(2, key.getFromAccount());
            keyProperty.put(1, key.getToAccount());
            keyProperty.put(7, key.getTime());
            keyProperty.put(12, key.getServerId());
            keyProperty.put(11, key.getUuid());
            pack.put(keyProperty);
        }
        return pack;
    }

    public boolean isReverse() {
        return reverse;
    }

    @Override
    public byte getServiceId() {
        return 0X17;
    }

    @Override
    public byte getCommandId() {
        return 0X2;
    }

}
