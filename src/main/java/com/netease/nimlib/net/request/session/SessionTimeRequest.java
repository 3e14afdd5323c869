/*
 * Sends a time for one session under service 0x17, command 0x15. packRequest derives the session
 * id from the stored account and session type with MsgUtils.getSessionId, then writes it under tag
 * 1 with the time under tag 2.
 */
package com.netease.nimlib.net.request.session;

import com.netease.nimlib.net.request.Request;
import com.netease.nimlib.push.packet.pack.Packer;
import com.netease.nimlib.push.packet.property.Property;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.session.MsgUtils;

public class SessionTimeRequest extends Request {

    private final String account;
    private final SessionTypeEnum sessionType;
    private final long time;

    public SessionTimeRequest(String account, SessionTypeEnum sessionType, long time) {
        this.account = account;
        this.sessionType = sessionType;
        this.time = time;
    }

    /**
     * Returns the raw account, not the derived session id that is actually sent.
     */
    public String getAccount() {
        return account;
    }

    @Override
    public Packer packRequest() {
        String sessionId = MsgUtils.getSessionId(sessionType, account);

        Packer pack = new Packer();
        Property property = new Property();
        property.put(1, sessionId);
        property.put(2, time);
        pack.put(property);
        return pack;
    }

    @Override
    public byte getServiceId() {
        return 0X17;
    }

    @Override
    public byte getCommandId() {
        return 0X15;
    }

}
