/*
 * Applies one-way message deletions from server responses to local state. A failed response is
 * reported through notifyResult with a null result before any type check. Session-wide and
 * time-based deletes record the returned time in SyncPrefs and report it. Single and batch deletes
 * build a placeholder IMMessageImpl from each MsgDeleteSelfOption, delete it from the database,
 * refresh the recent contact and notify listeners. createLocalMessage is the shared step that
 * turns an option into a message carrying session, type, client ID, sender and server ID.
 */
package com.netease.nimlib.handler.message;

import com.netease.nimlib.biz.SyncPrefs;
import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.response.ResponsePacket;
import com.netease.nimlib.biz.response.message.DeleteMsgByTimeResponse;
import com.netease.nimlib.biz.response.message.DeleteMsgSelfListResponse;
import com.netease.nimlib.biz.response.message.DeleteSessionByTimeResponse;
import com.netease.nimlib.biz.response.message.DeleteSingleMsgResponse;
import com.netease.nimlib.biz.response.sync.BatchDeleteMsgResponse;
import com.netease.nimlib.callback.MsgCallbackNotifier;
import com.netease.nimlib.log.Logger;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MsgDeleteSelfOption;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.session.MsgUtils;
import com.netease.nimlib.session.SessionDbManager;
import com.netease.nimlib.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 单向删除消息（清空会话记录、删除单条消息、删除多条消息）的处理
 */
public class DeleteMsgSelfHandler extends ResponseHandler {

    @Override
    public void handle(ResponsePacket response) {
        if (!response.isSuccess()) {
            notifyResult(response, null);
            return;
        }
        // A successful response matching none of these types passes through without any effect.
        if (response instanceof DeleteSessionByTimeResponse) {
            handleDeleteSessionByTime((DeleteSessionByTimeResponse) response);
        }
        // 同步删除的消息列表
        else if (response instanceof DeleteMsgSelfListResponse) {
            handleDeleteMsgSelfList((DeleteMsgSelfListResponse) response);
        }
        else if (response instanceof DeleteMsgByTimeResponse) {
            handleDeleteMsgByTime((DeleteMsgByTimeResponse) response);
        }
        // 删除本地的单条消息
        else if (response instanceof DeleteSingleMsgResponse) {
            handleDeleteSingleMsg((DeleteSingleMsgResponse) response);
        }
        // 删除本地的多条消息
        else if (response instanceof BatchDeleteMsgResponse) {
            handleBatchDeleteMsg((BatchDeleteMsgResponse) response);
        }
    }

    /**
     * 记录返回的时间戳，并回调结果
     */
    private void handleDeleteSessionByTime(DeleteSessionByTimeResponse response) {
        long time = response.getTime();
        SyncPrefs.saveDeleteMsgSelfTime(time);
        notifyResult(response, time);
    }

    // 多端同步删除的消息列表：记录第一条的时间戳，并通知删除的消息
    private void handleDeleteMsgSelfList(DeleteMsgSelfListResponse response) {
        List<Property> pbMsgs = response.getProperties();
        if (CollectionUtils.isEmpty(pbMsgs)) {
            //待删除数据为空，直接返回
            MsgCallbackNotifier.notifyMessagesDeleted(new ArrayList<IMMessage>(0));
            return;
        }

        List<MsgDeleteSelfOption> options = CollectionUtils.map(pbMsgs, MsgDeleteSelfOption::new);
        // The time stored is that of the first option in list order, not the latest one.
        SyncPrefs.saveDeleteMsgSelfTime(options.get(0).getTime());
        MsgCallbackNotifier.notifyMessagesDeleted(toIMMessageList(options));
    }

    // 按时间删除：记录时间戳，并回调结果
    private void handleDeleteMsgByTime(DeleteMsgByTimeResponse response) {
        long timestamp = response.getTime();
        SyncPrefs.saveDeleteMsgSelfTime(timestamp);
        notifyResult(response, timestamp);
    }

    // 多端同步删除消息
    // 1. 获取deletedMessage初始化
    // 2. 通知UI更新
    private void handleDeleteSingleMsg(DeleteSingleMsgResponse response) {
        MsgDeleteSelfOption option = new MsgDeleteSelfOption(response.getProperty());
        // The time is stored before the deletion, so it is recorded even when no placeholder
        // message can be built.
        SyncPrefs.saveDeleteMsgSelfTime(option.getTime());
        //删除消息和会话中的消息
        deleteLocalMsg(option);
    }

    private void handleBatchDeleteMsg(BatchDeleteMsgResponse response) {

        List<Property> pbMsgList = response.getProperties();
        List<MsgDeleteSelfOption> options = CollectionUtils.map(pbMsgList, true, MsgDeleteSelfOption::new);

        // 找出时间最大的一条，用于更新同步时间
        int maxIndex = CollectionUtils.indexOfMax(options, (o1, o2) -> {
            // Null options rank lowest, so one is picked only if every entry is null; for times 5,
            // null and 9, index 2 is chosen.
            if (o1 == null && o2 == null) {
                return 0;
            }
            if (o1 == null) {
                return -1;
            }
            if (o2 == null) {
                return 1;
            }
            return Long.compare(o1.getTime(), o2.getTime());
        });
        // An index outside the options list skips the time update, and a null option at that index
        // skips it too.
        if (maxIndex >= 0 && maxIndex < options.size()) {
            MsgDeleteSelfOption maxTimestampOption = options.get(maxIndex);
            if (maxTimestampOption != null) {
                SyncPrefs.saveDeleteMsgSelfTime(maxTimestampOption.getTime());
            }
        }

        //执行消息删除操作
        for (Property pbMsg : pbMsgList) {
            // Options are rebuilt from the raw properties here, and each message is deleted and
            // notified on its own.
            deleteLocalMsg(new MsgDeleteSelfOption(pbMsg));
        }
    }

    private void deleteLocalMsg(MsgDeleteSelfOption option) {
        IMMessageImpl deletedMessage = createLocalMessage(option);

        // createLocalMessage yields null when the option lacks a session ID, type or client ID;
        // listeners are still notified, with null.
        if (deletedMessage == null) {
            //无法生成待删除的消息
            Logger.info("DeleteMsgSelfResponseHandler", "deleteLocalMsgAndNotify with empty message");
            MsgCallbackNotifier.notifyMessageDeleted((IMMessageImpl) null);
            return;
        }

        // 删除数据库中的消息
        SessionDbManager.deleteMessage(deletedMessage);

        // 更新会话
        MsgUtils.refreshRecentContact((IMMessage) deletedMessage);

        // 通知UI刷新
        MsgCallbackNotifier.notifyMessageDeleted(deletedMessage);
    }


    /**
     * Looks up the recent contact of the first option's session only; if none exists, an empty
     * list is returned and nothing is deleted locally. Otherwise the placeholders are deleted in
     * one call to MsgUtils.deleteLocalMessages, with false as its flag.
     */
    private List<IMMessage> toIMMessageList(List<MsgDeleteSelfOption> options) {
        if (CollectionUtils.isEmpty(options)) {
            return new ArrayList<>(0);
        }
        MsgDeleteSelfOption option = options.get(0);

        SessionTypeEnum type = option.getType();
        String sessionId = option.getSessionId();
        RecentContact recent = SessionDbManager.queryRecentContact(sessionId, type);
        if (recent == null) {
            return new ArrayList<>(0);
        }

        ArrayList result = CollectionUtils.map(options, this::createLocalMessage);
        MsgUtils.deleteLocalMessages(result, false);

        return result;
    }

    /**
     * 生成本地message，作为中间数据的初始化，方便对其的操作
     */
    private IMMessageImpl createLocalMessage(MsgDeleteSelfOption dso) {
        if (dso == null) {
            return null;
        }
        String sessionId = dso.getSessionId();
        SessionTypeEnum type = dso.getType();

        String uuid = dso.getDeleteMsgClientId();
        // These three fields are needed to identify the stored message; without any of them no
        // placeholder is made.
        if (sessionId == null || type == null || uuid == null) {
            return null;
        }
        // The placeholder takes the deleted message's creation time rather than the time of the
        // delete.
        long time = dso.getDeleteMsgCreateTime();
        IMMessageImpl imMsg = (IMMessageImpl) MessageBuilder.createEmptyMessage(sessionId, type, time);
        imMsg.setUuid(dso.getDeleteMsgClientId());
        imMsg.setFromAccount(dso.getFrom());
        // A null or non-numeric server ID string makes Long.parseLong throw; the error is printed
        // and the message is returned without a server ID.
        try {
            imMsg.setServerId(Long.parseLong(dso.getDeleteMsgServerId()));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return imMsg;
    }
}
