package com.netease.nimlib.handler.message;

import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.net.request.message.HistoryRequestConfig;
import com.netease.nimlib.biz.response.ResponsePacket;
import com.netease.nimlib.biz.response.message.CloudMsgHistoryResponse;
import com.netease.nimlib.callback.MsgCallbackNotifier;
import com.netease.nimlib.log.Logger;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.session.MsgConverter;
import com.netease.nimlib.session.MsgUtils;
import com.netease.nimlib.session.SessionDbManager;
import com.netease.nimlib.session.UnreadCounter;
import com.netease.nimlib.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CloudMsgHistoryResponseHandler extends ResponseHandler {

    @Override
    public void handle(ResponsePacket response) {
        // Failure still reports to the caller, with a null result.
        if (!response.isSuccess()) {
            notifyResult(response, null);
            return;
        }

        HistoryRequestConfig config = (HistoryRequestConfig) getRequest(response);
        CloudMsgHistoryResponse resp = (CloudMsgHistoryResponse) response;
        List<Property> pbMessages = resp.getMessages();
        ArrayList<IMMessageImpl> result = new ArrayList<>(pbMessages.size());
        ArrayList<IMMessageImpl> unreadMessages = new ArrayList<>();
        Set<String> filterBuilder = new HashSet<>(pbMessages.size());
        for (Property pbMessage : pbMessages) {
            // Messages are deduplicated by tag 11 against uuids of accepted messages. Filtered or
            // unconvertible ones do not enter the set.
            if (filterBuilder.contains(pbMessage.getString(11))) {
                continue;
            }

            IMMessageImpl message = MsgConverter.toMessage(pbMessage, false, false);
            IMMessageFilter filter = config.getFilter();
            if (message != null && (filter == null || !filter.shouldIgnore(message))) {
                result.add(message);
                filterBuilder.add(message.getUuid());
                // In persist mode a message is a local miss when its id lookup returns 0.
                // Otherwise its status and any file attachment status are copied from the
                // database.
                if (config.isPersist() && SessionDbManager.queryMessageIdByUuid(message.getUuid()) == 0) {
                    // 本地没有的消息
                    unreadMessages.add(message);
                } else if (config.isPersist()) {
                    // 更新状态
                    message.setStatus(MsgStatusEnum.statusOfValue(SessionDbManager.queryStatusByUuid(message.getUuid(), false)));
                    if (message.getAttachment() instanceof FileAttachment) {
                        message.setAttachStatus(AttachStatusEnum.statusOfValue(SessionDbManager.queryStatusByUuid(message.getUuid(), true)));
                    }
                }
            }
        }

        MsgConverter.prepareMessages(result);

        if (CollectionUtils.isEmpty(result)) {
            Logger.info("CloudMsgHistoryResponseHandler", "empty result");
        } else {
            IMMessage firstMsg = result.get(0);
            String firstMsgId = firstMsg == null ? "" : firstMsg.getUuid();
            IMMessage lastMsg = result.get(result.size() - 1);
            String lastMsgId = lastMsg == null ? "" : lastMsg.getUuid();
            Logger.info("CloudMsgHistoryResponseHandler", String.format("first msg is %s; last msg is %s", firstMsgId, lastMsgId));
        }

        // The caller is answered before anything is saved, so the returned messages do not reflect
        // the writes below.
        notifyResult(response, result);

        if (unreadMessages.size() > 0) {
            List<IMMessageImpl> filteredMessages = MsgUtils.filterPersisted(unreadMessages, config.isPersistClear());
            if (!filteredMessages.isEmpty()) {
                // The session is taken from the first filtered message only, which assumes one
                // session per response.
                IMMessageImpl backwardMessage = filteredMessages.get(0);
                String sessionId = backwardMessage.getSessionId();
                SessionTypeEnum sessionType = backwardMessage.getSessionType();
                RecentContact recentContact = SessionDbManager.queryRecentContact(sessionId, sessionType);
                int oldUnreadCount = recentContact == null ? 0 : recentContact.getUnreadCount();
                int newUnreadCount = 0;
                if (config.shouldUpdateUnread()) {
                    // The unread delta is the recount minus the stored count. For example, 8 - 5 =
                    // 3. It is computed before the save below.
                    newUnreadCount = UnreadCounter.countUnread(sessionId, sessionType) - oldUnreadCount;
                } else {
                    for (IMMessageImpl item : filteredMessages) {
                        CustomMessageConfig customMessageConfig = item.getConfig();
                        if (customMessageConfig == null) {
                            customMessageConfig = new CustomMessageConfig();
                        }
                        // When unread should not change, each message is saved with unread
                        // counting disabled.
                        customMessageConfig.enableUnreadCount = false;
                        item.setConfig(customMessageConfig);
                    }
                }

                SessionDbManager.saveMessages(filteredMessages);
                MsgCallbackNotifier.notifyRecentContact(MsgUtils.buildRecentContact(backwardMessage, newUnreadCount));
            }
        }
    }
}
