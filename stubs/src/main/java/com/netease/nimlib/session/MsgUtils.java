// Replaces MsgUtils of the NetEase IM SDK (com.netease.nimlib); a replacement written from the calls of the tree's
// com.netease.nimlib files: the session bookkeeping around the local message database.
package com.netease.nimlib.session;

import com.netease.nimlib.callback.MsgCallbackNotifier;
import com.netease.nimlib.log.Logger;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MsgUtils {
    /** The messages whose uuid is in the set (excluded) and the others (kept). */
    public static class MsgPartition {
        public final List<IMMessageImpl> kept = new ArrayList<>(), excluded = new ArrayList<>();

        public boolean hasKept() {
            return !kept.isEmpty();
        }

        public boolean hasExcluded() {
            return !excluded.isEmpty();
        }
    }

    /** The server's name of a session, e.g. "p2p|tom" or "team|123". */
    public static String getSessionId(SessionTypeEnum type, String account) {
        return (type == SessionTypeEnum.Team ? "team|" : "p2p|") + account;
    }

    public static String toJson(Map<String, Object> map) {
        return map == null ? null : new JSONObject(map).toString();
    }

    public static Set<String> getSavedUuids(List<IMMessageImpl> messages) {
        Set<String> saved = new HashSet<>();
        for (IMMessageImpl m : messages) {
            if (SessionDbManager.queryMessageIdByUuid(m.getUuid()) != 0) {
                saved.add(m.getUuid());
            }
        }
        return saved;
    }

    public static MsgPartition partitionByUuids(List<IMMessageImpl> messages, Set<String> uuids) {
        MsgPartition partition = new MsgPartition();
        for (IMMessageImpl m : messages) {
            (uuids.contains(m.getUuid()) ? partition.excluded : partition.kept).add(m);
        }
        return partition;
    }

    public static List<IMMessageImpl> excludeByUuids(List<IMMessageImpl> messages, Set<String> uuids) {
        return partitionByUuids(messages, uuids).kept;
    }

    /** Leaves out messages deleted here before, unless those are to be stored again (persistClear). */
    public static List<IMMessageImpl> filterPersisted(List<IMMessageImpl> messages, boolean persistClear) {
        List<IMMessageImpl> result = new ArrayList<>();
        for (IMMessageImpl m : messages) {
            if (persistClear || !SessionDbManager.isDeleted(m.getUuid())) {
                result.add(m);
            }
        }
        return result;
    }

    /** Makes the message its session's recent one and adds unreadDelta (not below 0) to the unread count. */
    public static RecentContact buildRecentContact(IMMessageImpl message, int unreadDelta) {
        RecentContact contact = SessionDbManager.queryRecentContact(message.getSessionId(), message.getSessionType());
        if (contact == null) {
            contact = new RecentContact(message.getSessionId(), message.getSessionType());
        }
        contact.setRecentMessage(message);
        contact.setUnreadCount(Math.max(0, contact.getUnreadCount() + unreadDelta));
        SessionDbManager.saveRecentContact(contact);
        return contact;
    }

    public static SessionResult createSessionResult(IMMessageImpl message) {
        return new SessionResult(buildRecentContact(message, 0), Collections.singletonList(message));
    }

    /** After a deletion the session's recent message becomes its latest remaining one. */
    public static void refreshRecentContact(IMMessage deleted) {
        RecentContact contact = SessionDbManager.queryRecentContact(deleted.getSessionId(), deleted.getSessionType());
        if (contact == null || !deleted.getUuid().equals(contact.getRecentMessageId())) {
            return;
        }
        IMMessage latest = null;
        for (IMMessageImpl m : SessionDbManager.queryMessages(deleted.getSessionId(), deleted.getSessionType())) {
            if (latest == null || m.getTime() >= latest.getTime()) {
                latest = m;
            }
        }
        contact.setRecentMessage(latest);
    }

    public static void deleteLocalMessages(List<IMMessageImpl> messages, boolean notify) {
        for (IMMessageImpl m : messages) {
            if (m != null) {
                SessionDbManager.deleteMessage(m);
                refreshRecentContact(m);
            }
        }
        if (notify) {
            MsgCallbackNotifier.notifyMessagesDeleted(new ArrayList<IMMessage>(messages));
        }
    }

    public static void updateMessages(List<IMMessageImpl> messages) {
        SessionDbManager.saveMessages(messages);
    }

    public static void processSavedMessages(List<IMMessageImpl> messages) {
        MsgConverter.prepareMessages(messages);
    }

    /** Read receipts are the NetEase server's; this stand-in part only logs them. */
    public static void updateReceipts(List<Property> packets) {
        Logger.info("MsgUtils", "receipts of " + packets.size() + " packets");
    }

    /** Attachments would be fetched from NetEase's file server; this stand-in part only logs them. */
    public static void dispatchSavedMessages(List<IMMessageImpl> messages) {
        Logger.info("MsgUtils", "saved " + messages.size() + " messages");
    }
}
