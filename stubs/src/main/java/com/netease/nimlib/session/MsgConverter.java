// Replaces MsgConverter of the NetEase IM SDK (com.netease.nimlib); a replacement written from the calls of the
// tree's com.netease.nimlib files: turns message packets (tags 0 session type, 1 receiver, 2 sender, 7 time, 9
// text, 11 client id, 12 server id, as in the tree's message-key packets) into messages.
package com.netease.nimlib.session;

import android.text.TextUtils;

import com.netease.nimlib.SdkConfig;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

public class MsgConverter {
    /** Null for a packet without a client id; an incoming message starts unread. */
    public static IMMessageImpl toMessage(Property p, boolean history, boolean incoming) {
        if (TextUtils.isEmpty(p.getString(11))) {
            return null;
        }
        IMMessageImpl m = new IMMessageImpl();
        m.setUuid(p.getString(11));
        m.setServerId(p.getLong(12));
        m.setSessionType(SessionTypeEnum.typeOfValue(p.getInteger(0)));
        m.setSessionId(getSessionId(p));
        m.setFromAccount(p.getString(2));
        m.setTime(p.getLong(7));
        m.setContent(p.getString(9));
        m.setDirect(incoming ? MsgDirectionEnum.In : MsgDirectionEnum.Out);
        m.setStatus(incoming ? MsgStatusEnum.unread : MsgStatusEnum.success);
        return m;
    }

    /** The team id, or in a P2P session the other account. */
    public static String getSessionId(Property p) {
        String from = p.getString(2);
        boolean team = SessionTypeEnum.typeOfValue(p.getInteger(0)) == SessionTypeEnum.Team;
        return team || from == null || from.equals(SdkConfig.getAccount()) ? p.getString(1) : from;
    }

    public static String getToAccount(IMMessageImpl m) {
        return m.getSessionType() == SessionTypeEnum.P2P && m.getDirect() == MsgDirectionEnum.In
                ? SdkConfig.getAccount() : m.getSessionId();
    }

    public static boolean isNewMessage(String uuid) {
        return SessionDbManager.queryMessageIdByUuid(uuid) == 0;
    }

    /** Gives stored messages their local id. */
    public static void prepareMessages(List<IMMessageImpl> messages) {
        for (IMMessageImpl m : messages) {
            if (m != null && m.getMessageId() == 0) {
                m.setMessageId(SessionDbManager.queryMessageIdByUuid(m.getUuid()));
            }
        }
    }

    /** Makes the last message the session's recent one and adds the incoming ones that count as unread. */
    public static SessionResult saveRecentContact(ArrayList<IMMessageImpl> messages, String peerMsgId, boolean notify) {
        int unread = 0;
        for (IMMessageImpl m : messages) {
            if (m.getDirect() == MsgDirectionEnum.In && (m.getConfig() == null || m.getConfig().enableUnreadCount)) {
                unread++;
            }
        }
        RecentContact contact = MsgUtils.buildRecentContact(messages.get(messages.size() - 1), unread);
        return new SessionResult(contact, messages);
    }
}
