/*
 * Shared body for session requests under service 0x17. Subclasses supply only the command id, and
 * packRequest sends one Property built from the stored account, session type and optional extra.
 */
package com.netease.nimlib.net.request.session;

import com.netease.nimlib.net.request.Request;
import com.netease.nimlib.push.packet.pack.Packer;
import com.netease.nimlib.push.packet.property.Property;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.session.MsgUtils;

public abstract class BaseSessionRequest extends Request {

    protected final String account;
    protected final SessionTypeEnum sessionType;
    protected final String extra;

    public BaseSessionRequest(String account, SessionTypeEnum sessionType, String extra) {
        this.account = account;
        this.sessionType = sessionType;
        this.extra = extra;
    }

    @Override
    public Packer packRequest() {
        Packer pack = new Packer();
        Property property = new Property();
        // Account and session type are merged into one session id by MsgUtils.getSessionId at pack
        // time, not at construction.
        property.put(1, MsgUtils.getSessionId(sessionType, account));
        // Only null omits tag 2; an empty extra is still sent.
        if (extra != null) {
            property.put(2, extra);
        }
        pack.put(property);
        return pack;
    }

    @Override
    public byte getServiceId() {
        return 0X17;
    }
}
