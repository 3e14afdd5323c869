/*
 * Processes a batch of offline or roaming messages pulled after login. The batch is deduplicated
 * by client ID, keeping the last copy, and each entry is converted to an IMMessageImpl. Messages
 * are grouped by session and split into new ones, which are saved and dispatched, and known ones,
 * whose stored status is refreshed. Receipts are then updated and recent contacts are built per
 * session, followed by one notification covering all updated sessions. Offline batches are acked
 * to the server: personal messages by ID, team messages by the highest ID per team. Subclasses can
 * override onMessageReceived, isOfflineSync and sendSyncAcks.
 */
package com.netease.nimlib.handler.sync;

import com.netease.nimlib.SdkConfig;
import com.netease.nimlib.biz.PacketSender;
import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.priority.PacketPriority;
import com.netease.nimlib.biz.request.sync.SyncRequest;
import com.netease.nimlib.biz.response.ResponsePacket;
import com.netease.nimlib.biz.response.sync.OfflineMsgResponse;
import com.netease.nimlib.callback.MsgCallbackNotifier;
import com.netease.nimlib.log.Logger;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.session.MsgConverter;
import com.netease.nimlib.session.MsgUtils;
import com.netease.nimlib.session.SessionDbManager;
import com.netease.nimlib.session.SessionResult;
import com.netease.nimlib.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * 多端同步，登录后立即拉离线消息/漫游消息的处理类
 */
public class OfflineMsgSyncHandler extends ResponseHandler {

    @Override
    public void handle(ResponsePacket response) {

        if (!response.isSuccess()) {
            return;
        }

        final boolean isOffline = isOfflineSync(response);

        // 解析消息
        OfflineMsgResponse rsp = (OfflineMsgResponse) response;
        List<Property> messages = rsp.getMessages();

        if (messages == null || messages.size() == 0) {
            return;
        }

        // 内置消息去重
        List<Property> filterMessages = new ArrayList<>();
        Set<String> uuidSet = new HashSet<>();
        // Walking backwards keeps the last copy of each client ID (key 11), and the reverse
        // restores order: A1, B, A2 gives [A2, B], then [B, A2].
        for (int i = messages.size() - 1; i >= 0; i--) {
            Property msg = messages.get(i);
            if (!uuidSet.contains(msg.getString(11))) {
                uuidSet.add(msg.getString(11));
                filterMessages.add(msg);
            }
        }
        Collections.reverse(filterMessages);
        messages = filterMessages;

        /*
        * 当前处理多个操作为有依赖关系的批量操作
        * 1. 收到的多条消息可能属于多个会话，这个时候就需要做按会话分组操作
        * 2. 过滤已有的消息
        * 3. 分组处理附件信息
        * 4. 批量存储所有的message
        * 5. 批量更新recent contact
        * 6. 按会话批量发送CallBack
        * */

        final Map<String, ArrayList<IMMessageImpl>> sessionGroupMessageMap = new HashMap<>();
        final Map<String, String> sessionMaxPeerMsgIdMap = new HashMap<>();
        final List<IMMessageImpl> messagesNeedUpdateAck = new ArrayList<>();
        final List<IMMessageImpl> messagesNeedSave = new ArrayList<>();
        final List<Property> messagesNeedUpdateAckInPacket = new ArrayList<>();
        for (Property msg : messages) {
            // Key 13 is set to 1 on each raw property before both the subclass hook and the
            // conversion, so both see it.
            msg.put(13, 1);
            onMessageReceived(msg); //处理子类需要的一些特殊逻辑
            // The third argument is true when the sender (key 2) differs from the current account.
            IMMessageImpl message = MsgConverter.toMessage(msg, false, !Objects.equals(msg.getString(2), SdkConfig.getAccount()));
            if (message == null) {
                continue;
            }
            String sessionId = MsgConverter.getSessionId(msg);
            ArrayList<IMMessageImpl> messageListTemp = sessionGroupMessageMap.get(sessionId);
            // Only messages whose client ID is not yet stored join their session's group, and each
            // check costs one database query.
            if (CollectionUtils.isEmpty(SessionDbManager.queryMessagesByUuids(CollectionUtils.singletonList(message.getUuid())))) {
                if (messageListTemp == null) {
                    messageListTemp = new ArrayList<>();
                    sessionGroupMessageMap.put(sessionId, messageListTemp);
                }
                messageListTemp.add(message);
            }

            // 记录收到的对方消息的ack信息
            if (message.getDirect() != MsgDirectionEnum.Out) {
                // For incoming messages this keeps the key 6 value of the last one per session, in
                // batch order, not the numeric maximum.
                sessionMaxPeerMsgIdMap.put(sessionId, msg.getString(6));
            }

            // New messages go down the save, receipt and dispatch path; the rest only get their
            // stored status refreshed below.
            if (MsgConverter.isNewMessage(message.getUuid())) {
                messagesNeedUpdateAck.add(message);
                messagesNeedUpdateAckInPacket.add(msg);
            } else {
                messagesNeedSave.add(message);
            }
        }

        // Client IDs reported by MsgUtils.getSavedUuids for each list. New messages whose IDs are
        // in the first set are left out of saveMessages and of the per-session recent-contact
        // step.
        Set<String> afterSaveFilterUuidList = MsgUtils.getSavedUuids(messagesNeedUpdateAck);
        Set<String> afterSaveNeedUpdateAckUuidList = MsgUtils.getSavedUuids(messagesNeedSave);

        boolean afterSaveFilterListNoEmpty = CollectionUtils.isNotEmpty(afterSaveFilterUuidList);
        boolean afterSaveNeedUpdateAckListNoEmpty = CollectionUtils.isNotEmpty(afterSaveNeedUpdateAckUuidList);

        if (afterSaveFilterListNoEmpty) {
            SessionDbManager.saveMessages(MsgUtils.excludeByUuids(messagesNeedUpdateAck, afterSaveFilterUuidList));
        } else {
            SessionDbManager.saveMessages(messagesNeedUpdateAck);
        }

        List<IMMessageImpl> waitNeedSave = new ArrayList<>(messagesNeedSave.size());
        if (afterSaveNeedUpdateAckListNoEmpty) {
            waitNeedSave.addAll(MsgUtils.excludeByUuids(messagesNeedSave, afterSaveFilterUuidList));
        } else {
            waitNeedSave.addAll(messagesNeedSave);
        }
        for (IMMessageImpl message : waitNeedSave) {
            // 取出本地的老的数据，判断是否需要覆盖本地消息状态 & UI回调
            IMMessageImpl local = (IMMessageImpl) SessionDbManager.queryMessageByUuid(message.getUuid());
            if (local == null) {
                continue;
            }
            //更新已送达状态
            SessionDbManager.updateMessageStatus(local.getMessageId(), MsgStatusEnum.success.getValue(), message.getTime(), message.getServerId());
            SessionDbManager.updateInBlackList(local.getMessageId(), message.isInBlackList()); // 更新黑名单状态
            // The comparison uses the copy read before the update, so a callback fires only when
            // the status or the blacklist flag actually changed.
            if (local.getStatus() == MsgStatusEnum.success && local.isInBlackList() == message.isInBlackList()) {
                // 老数据状态未变化，忽略UI回调
                continue;
            }

            MsgCallbackNotifier.notifyMessageStatus(message);
        }

        // Receipts use the raw properties of new messages; processing and dispatch then run on the
        // same new-message list.
        MsgUtils.updateReceipts(messagesNeedUpdateAckInPacket);
        MsgUtils.processSavedMessages(messagesNeedUpdateAck);
        MsgUtils.dispatchSavedMessages(messagesNeedUpdateAck);

        final ArrayList<SessionResult> sessions = new ArrayList<>();
        for (String sessionId : sessionGroupMessageMap.keySet()) {
            ArrayList<IMMessageImpl> imMessages = sessionGroupMessageMap.get(sessionId);
            // 过滤uuid冲突的，并判断剩余的是否还有IMMessage需要进行下面处理
            MsgUtils.MsgPartition partition = MsgUtils.partitionByUuids(imMessages, afterSaveFilterUuidList);
            if (partition.hasKept()) {
                ArrayList<IMMessageImpl> sessionMessages = (ArrayList<IMMessageImpl>) partition.kept;
                SessionResult session = null;

                // With sessionReadAck enabled, or for an offline batch, the recent contact is
                // saved using the session's peer ID. A roaming batch without that option instead
                // prepares the messages, notifies them as incoming and builds the session from the
                // last one.
                if (SdkConfig.getOptions().sessionReadAck) {
                    session = MsgConverter.saveRecentContact(sessionMessages, sessionMaxPeerMsgIdMap.get(sessionId), false);
                } else {
                    if (isOffline) {
                        session = MsgConverter.saveRecentContact(sessionMessages, sessionMaxPeerMsgIdMap.get(sessionId), false);
                    } else {
                        // 准备会话数据
                        MsgConverter.prepareMessages(sessionMessages);
                        MsgCallbackNotifier.notifyIncomingMessages(sessionMessages);
                        session = MsgUtils.createSessionResult(sessionMessages.get(sessionMessages.size() - 1));
                    }
                }

                if (session != null) {
                    sessions.add(session);
                }
            }

            if (partition.hasExcluded()) {
                MsgUtils.updateMessages(partition.excluded);
            }
        }
        if (!sessions.isEmpty()) {
            MsgCallbackNotifier.notifySessionsUpdated(sessions);
        }

        // 离线消息需要ACK
        if (isOffline) {
            // Only offline batches are acked. The acks cover the whole deduplicated list,
            // including entries that failed conversion.
            sendSyncAcks(messages, response.getContext());
        }
        // The logged count is the number of new messages, not the size of the batch.
        Logger.logSync("received " + (isOffline ? "offline" : "roaming") + " messages, count=" + messagesNeedUpdateAck.size());
    }

    /**
     * 是否离线消息
     *
     * @param resp IMMessage所在的数据包
     * @return 离线返回true，否则返回false
     */
    protected boolean isOfflineSync(ResponsePacket resp) {
        // Command 4 marks an offline batch; any other command is treated as roaming.
        return resp.getCommandId() == 4;
    }

    /**
     * 发送ack
     */
    protected void sendSyncAcks(List<Property> messages, int clientContext) {

        // 发送ACK，对于个人消息, 群消息需要把各个群所有消息的最大ID传递给服务器
        List<Long> personOlderAcks = new ArrayList<>(messages.size());
        // Key 0 gives the session type: 0 is personal, with every key 12 ID acked; 1 is team,
        // acking only the highest ID per team (key 1), so IDs 5, 9 and 7 for one team send 9.
        // Other types send no ack.
        Map<String, Long> groupOlderAcks = new HashMap<>();
        for (Property msg : messages) {
            long messageId = msg.getLong(12);
            int sessionType = msg.getInteger(0);
            if (sessionType == 0) {
                personOlderAcks.add(messageId);
            } else if (sessionType == 1) {
                String teamId = msg.getString(1);
                Long lastMessageId = groupOlderAcks.get(teamId);
                if (lastMessageId == null || lastMessageId < messageId) {
                    groupOlderAcks.put(teamId, messageId);
                }
            }
        }
        //先发点对点的
        if (!personOlderAcks.isEmpty()) {
            SyncRequest oldAckRequest = new SyncRequest();
            oldAckRequest.setServiceId((byte) 7);
            oldAckRequest.setCommandId((byte) 2);
            oldAckRequest.setIds(personOlderAcks);
            PacketSender.getInstance().send(oldAckRequest, PacketPriority.DEFAULT);
        }
        //发送群消息ack
        if (!groupOlderAcks.isEmpty()) {
            List<Long> teamAckList = new ArrayList<>(groupOlderAcks.values());
            SyncRequest oldAckRequest = new SyncRequest();
            oldAckRequest.setServiceId((byte) 8);
            oldAckRequest.setCommandId((byte) 3);
            oldAckRequest.setIds(teamAckList);
            // The client context is attached to the team ack only when it is positive.
            if (clientContext > 0) {
                oldAckRequest.setContext(clientContext);
            }
            PacketSender.getInstance().send(oldAckRequest, PacketPriority.DEFAULT);
        }
    }

    /**
     * Empty hook, called on each raw property after key 13 is set and before conversion.
     */
    protected void onMessageReceived(Property msg) {

    }
}
