/*
 * Packs an update of one message's extension data as two properties, in order. The first is a key
 * property identifying the message; the second carries the new values. The layout matches
 * MessageExtRequest's, but this class uses command id 0x4 and has no getContent accessor.
 * getMessage and getTime give the stored message and time back to callers.
 */
package com.netease.nimlib.net.request.session;

import com.netease.nimlib.net.request.Request;
import com.netease.nimlib.push.packet.pack.Packer;
import com.netease.nimlib.push.packet.property.Property;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.session.MsgConverter;
import com.netease.nimlib.session.MsgUtils;

import java.util.Map;

public class MessageExtBatchRequest extends Request {

    private final IMMessageImpl message;
    private final long time;
    private final String content;
    private final boolean hasExtension;
    private final boolean needSync;
    private final String extKey;
    private final String extValue;
    private final Map<String, Object> extension;

    public MessageExtBatchRequest(IMMessageImpl message, long time, String content, boolean hasExtension, boolean needSync, String extKey, String extValue, Map<String, Object> extension) {
        this.message = message;
        this.time = time;
        this.content = content;
        this.hasExtension = hasExtension;
        this.needSync = needSync;
        this.extKey = extKey;
        this.extValue = extValue;
        this.extension = extension;
    }

    @Override
    public Packer packRequest() {
        Packer pack = new Packer();
        Property keyProperty = new Property();
        // The session type's numeric value is sent as a decimal string. The receiver account is
        // derived by MsgConverter.getToAccount.
        keyProperty.put(0, String.valueOf(message.getSessionType().getValue()));
        keyProperty.put(2, message.getFromAccount());
        keyProperty.put(1, MsgConverter.getToAccount(message));
        keyProperty.put(7, message.getTime());
        keyProperty.put(12, message.getServerId());
        keyProperty.put(11, message.getUuid());
        pack.put(keyProperty);
        Property extProperty = new Property();
        extProperty.put(2, time);
        if (content != null) {
            extProperty.put(4, content);
        }
        // Both flags are always present as 1 or 0, while content under tag 4 is skipped only when
        // null.
        extProperty.put(5, hasExtension ? 1 : 0);
        extProperty.put(6, needSync ? 1 : 0);
        // Tags 7 to 9 are written only when hasExtension is true, and each only when non-null. For
        // example, with hasExtension false an extKey of "k" is dropped and tag 5 is 0. The
        // extension map is sent as JSON text from MsgUtils.toJson.
        if (hasExtension) {
            if (extKey != null) {
                extProperty.put(7, extKey);
            }
            if (extValue != null) {
                extProperty.put(8, extValue);
            }
            if (extension != null) {
                extProperty.put(9, MsgUtils.toJson(extension));
            }
        }
        pack.put(extProperty);
        return pack;
    }

    public IMMessageImpl getMessage() {
        return message;
    }

    public long getTime() {
        return time;
    }

    @Override
    public byte getServiceId() {
        return 0X17;
    }

    @Override
    public byte getCommandId() {
        return 0X4;
    }

}
