// Replaces SessionDbManager of the NetEase IM SDK (com.netease.nimlib); a replacement written from the calls of
// the tree's com.netease.nimlib files: the SDK's local message database, kept in memory.
package com.netease.nimlib.session;

import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RoamMsgHasMoreOption;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SessionDbManager {
    /**
     * All state here is static and shared by the whole process, with no split by logged-in
     * account, and it is gone when the process ends, unlike the SDK, which keeps its messages in a
     * database for each account.
     */
    private static final Map<String, IMMessageImpl> messages = new LinkedHashMap<>();
    private static final Set<String> deleted = new HashSet<>();
    private static final Map<String, RecentContact> contacts = new HashMap<>();
    private static final Map<String, StickTopSessionInfo> stickTop = new LinkedHashMap<>();
    private static final Map<String, RoamMsgHasMoreOption> roamHasMore = new HashMap<>();
    private static long lastId;

    private static String key(String sessionId, SessionTypeEnum type) {
        return MsgUtils.getSessionId(type, sessionId);
    }

    /** Stores new messages under a new id and replaces stored ones, keeping their id. */
    public static synchronized void saveMessages(List<IMMessageImpl> list) {
        for (IMMessageImpl m : list) {
            if (m == null || m.getUuid() == null) {
                continue;
            }
            IMMessageImpl old = messages.get(m.getUuid());
            m.setMessageId(old != null ? old.getMessageId() : ++lastId);
            messages.put(m.getUuid(), m);
            deleted.remove(m.getUuid());
        }
    }

    public static synchronized void deleteMessage(IMMessage m) {
        messages.remove(m.getUuid());
        deleted.add(m.getUuid());
    }

    public static synchronized boolean isDeleted(String uuid) {
        return deleted.contains(uuid);
    }

    public static synchronized IMMessage queryMessageByUuid(String uuid) {
        return messages.get(uuid);
    }

    public static synchronized long queryMessageIdByUuid(String uuid) {
        IMMessageImpl m = messages.get(uuid);
        return m == null ? 0 : m.getMessageId();
    }

    public static synchronized List<IMMessage> queryMessagesByUuids(List<String> uuids) {
        List<IMMessage> result = new ArrayList<>();
        for (String uuid : uuids) {
            if (messages.containsKey(uuid)) {
                result.add(messages.get(uuid));
            }
        }
        return result;
    }

    /** The session's messages in the order stored. */
    public static synchronized List<IMMessageImpl> queryMessages(String sessionId, SessionTypeEnum type) {
        List<IMMessageImpl> result = new ArrayList<>();
        for (IMMessageImpl m : messages.values()) {
            if (m.getSessionType() == type && m.getSessionId() != null && m.getSessionId().equals(sessionId)) {
                result.add(m);
            }
        }
        return result;
    }

    /** The message status, or with attach the attachment status; 0 for an unknown message. */
    public static synchronized int queryStatusByUuid(String uuid, boolean attach) {
        IMMessageImpl m = messages.get(uuid);
        return m == null ? 0 : attach ? m.getAttachStatus().getValue() : m.getStatus().getValue();
    }

    private static IMMessageImpl byId(long messageId) {
        for (IMMessageImpl m : messages.values()) {
            if (m.getMessageId() == messageId) {
                return m;
            }
        }
        return null;
    }

    public static synchronized void updateMessageStatus(long messageId, int status, long time, long serverId) {
        IMMessageImpl m = byId(messageId);
        if (m != null) {
            m.setStatus(MsgStatusEnum.statusOfValue(status));
            m.setTime(time);
            m.setServerId(serverId);
        }
    }

    public static synchronized void updateInBlackList(long messageId, boolean inBlackList) {
        IMMessageImpl m = byId(messageId);
        if (m != null) {
            m.setInBlackList(inBlackList);
        }
    }

    public static synchronized RecentContact queryRecentContact(String sessionId, SessionTypeEnum type) {
        return contacts.get(key(sessionId, type));
    }

    public static synchronized void saveRecentContact(RecentContact contact) {
        contacts.put(key(contact.getContactId(), contact.getSessionType()), contact);
    }

    public static synchronized void clearStickTopSessions() {
        stickTop.clear();
    }

    public static synchronized void saveStickTopSessions(List<StickTopSessionInfo> sessions) {
        for (StickTopSessionInfo s : sessions) {
            stickTop.put(key(s.getSessionId(), s.getSessionType()), s);
        }
    }

    public static synchronized List<StickTopSessionInfo> queryStickTopSessions() {
        return new ArrayList<>(stickTop.values());
    }

    public static synchronized void saveRoamMsgHasMoreOptions(List<RoamMsgHasMoreOption> options) {
        for (RoamMsgHasMoreOption o : options) {
            roamHasMore.put(key(o.getSessionId(), o.getSessionType()), o);
        }
    }

    public static synchronized RoamMsgHasMoreOption queryRoamMsgHasMoreOption(String sessionId, SessionTypeEnum type) {
        return roamHasMore.get(key(sessionId, type));
    }
}
