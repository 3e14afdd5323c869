/*
 * Builds the outgoing message packet once, in the constructor, from an IMMessageImpl plus optional
 * overrides; packRequest only wraps that prebuilt Property. getMessage hands back the source
 * message.
 */
package com.netease.nimlib.net.request.message;

import android.text.TextUtils;

import com.netease.nimlib.net.request.Request;
import com.netease.nimlib.push.packet.pack.Packer;
import com.netease.nimlib.push.packet.property.Property;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.session.IMMessageImpl;

public class SendMessageRequest extends Request {

    private Property packet;
    private IMMessageImpl message;

    public SendMessageRequest(IMMessageImpl msg, String from, String param, String content, boolean needBadge, String sessionId, String option) {
        this.message = msg;
        this.packet = new Property();
        this.packet.put(0, message.getTime());
        // Tag 1 is written only for P2P (7) and Team (8) sessions; any other session type leaves
        // it out.
        if (message.getSessionType() == SessionTypeEnum.P2P) {
            this.packet.put(1, 7);
        } else if (message.getSessionType() == SessionTypeEnum.Team) {
            this.packet.put(1, 8);
        }
        this.packet.put(2, message.getSessionId());
        // An empty or null from falls back to the message's own sender account.
        if (!TextUtils.isEmpty(from)) {
            this.packet.put(3, from);
        } else {
            this.packet.put(3, message.getFromAccount());
        }
        // A non-null sessionId argument replaces the message content in tag 4. Only null selects
        // getContent(), so an empty string is still sent as is.
        this.packet.put(4, sessionId == null ? message.getContent() : sessionId);
        if (!TextUtils.isEmpty(option)) {
            this.packet.put(5, option);
        }
        this.packet.put(11, message.getServerId());
        this.packet.put(10, message.getUuid());
        if (!TextUtils.isEmpty(param)) {
            this.packet.put(8, param);
        }
        if (!TextUtils.isEmpty(content)) {
            this.packet.put(9, content);
        }
        // needBadge is sent as 1 or 0 rather than as a boolean.
        this.packet.put(109, needBadge ? 1 : 0);
        this.packet.put(21, message.getEnv());
    }

    @Override
    public Packer packRequest() {
        Packer packet = new Packer();
        packet.put(this.packet);
        return packet;
    }

    public IMMessageImpl getMessage() {
        return message;
    }

    @Override
    public byte getServiceId() {
        return 0X07;
    }

    @Override
    public byte getCommandId() {
        return 0X0D;
    }
}
