/*
 * Handles broadcast messages from the server, arriving either as a single live push or as a batch
 * in a sync response. Each parsed message goes to MsgCallbackNotifier for the upper layer. Two
 * records in SyncPrefs back this: the highest broadcast ID seen, and a JSON array of IDs already
 * handled. A live push appends its ID to that array and sends a receipt. A sync batch skips IDs
 * found in the array, raises the highest ID, prunes the array down to IDs above it and acks the
 * newly delivered IDs, so a broadcast first received live is not reported again by a later batch.
 */
package com.netease.nimlib.handler.message;

import android.text.TextUtils;

import com.netease.nimlib.biz.PacketSender;
import com.netease.nimlib.biz.SyncPrefs;
import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.priority.PacketPriority;
import com.netease.nimlib.biz.request.sync.SyncAckRequest;
import com.netease.nimlib.biz.request.sync.SyncRequest;
import com.netease.nimlib.biz.response.ResponsePacket;
import com.netease.nimlib.biz.response.message.BroadcastResponse;
import com.netease.nimlib.biz.response.sync.MsgSyncResponse;
import com.netease.nimlib.callback.MsgCallbackNotifier;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.util.JsonUtils2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;

/**
 * 多端同步中，对于广播消息的处理
 */

public class BroadcastHandler extends ResponseHandler {

    @Override
    public void handle(ResponsePacket response) {
        if (response instanceof BroadcastResponse) {
            BroadcastResponse res = (BroadcastResponse) response;
            // parseBroadcast returns null only for a null property; an ID or time string that is
            // not a number makes Long.parseLong throw instead.
            BroadcastMessage broadcastMsg = parseBroadcast(res.getProperty());
            if (broadcastMsg == null) {
                return;
            }
            long msgId = broadcastMsg.getId();
            MsgCallbackNotifier.notifyBroadcastMessage(broadcastMsg);
            // 保存本次消息的ID
            saveLastBroadcastId(msgId);
            // The receipt echoes this response's serial ID and is sent only after the ID has been
            // stored in the handled array.
            sendBroadcastReceipt(response, broadcastMsg);
        } else if (response instanceof MsgSyncResponse) {
            MsgSyncResponse res = (MsgSyncResponse) response;
            List<Property> messages = res.getMessages();
            // lastId starts from the stored highest ID, so it can only grow: with 100 stored and
            // batch IDs 90 and 120, it ends at 120.
            long lastId = SyncPrefs.getBroadcastMsgId();
            // 没有消息或者消息为空，不做处理
            if (messages == null || messages.isEmpty()) {
                return;
            }
            // 已经处理了的消息ID(客户端已经保存到本地)
            HashSet<Long> handledIdSet = getBroadcastIdSet();
            // 保存需要处理的消息ID
            List<Long> needHandleId = new ArrayList<>();

            // Each message is either unseen, in which case it is notified and queued for ack, or
            // already handled live, in which case it is removed from the set; after the loop the
            // set holds only handled IDs that this batch did not contain.
            for (Property msg : messages) {
                BroadcastMessage broadcastMsg = parseBroadcast(msg);
                if (broadcastMsg == null) {
                    continue;
                }
                // 比较当前广播消息ID，得到最新的ID
                if (broadcastMsg.getId() > lastId) {
                    lastId = broadcastMsg.getId();
                }
                // 如果没有处理过，就交给上层
                if (!handledIdSet.contains(broadcastMsg.getId())) {
                    MsgCallbackNotifier.notifyBroadcastMessage(broadcastMsg);
                    needHandleId.add(broadcastMsg.getId());
                } else {
                    // 如果处理过了，就从集合中删除
                    handledIdSet.remove(broadcastMsg.getId());
                }
            }
            // 更新已经处理的广播消息的最新ID
            SyncPrefs.saveBroadcastMsgId(lastId);
            // 只保存ID比最新ID更大的广播消息
            saveBroadcastIds(handledIdSet, lastId);
            // Only IDs notified in this batch are acked, under service 7 and command 17; the
            // request is sent even when the list is empty.
            sendBroadcastSyncAck(needHandleId);
        }
    }

    /**
     * 保存最新一个广播消息的ID，用于多端同步
     *
     * @param msgId 广播消息的ID
     */
    private void saveLastBroadcastId(long msgId) {
        // Adds msgId to the stored array at most once. If the stored text is empty or cannot be
        // parsed, it is replaced by a new array holding only msgId.
        JSONArray dataStore = null;
        String data = SyncPrefs.getBroadcastMsgIds();
        if (!TextUtils.isEmpty(data)) {
            dataStore = JsonUtils2.parseArray(data);
            if (dataStore != null) {
                boolean needAddToDataStore = true;
                // A linear scan is used for the duplicate check, so the cost grows with the size
                // of the stored array.
                for (int i = 0; i < dataStore.length(); i++) {
                    if (msgId == JsonUtils2.getLongAt(dataStore, i)) {
                        needAddToDataStore = false;
                        break;
                    }
                }
                if (needAddToDataStore) {
                    dataStore.put(msgId);
                }
            }
        }
        if (dataStore == null) {
            dataStore = new JSONArray();
            dataStore.put(msgId);
        }
        SyncPrefs.saveBroadcastMsgIds(dataStore.toString());
    }

    /**
     * 返回已经处理过的广播消息的ID集合
     */
    private HashSet<Long> getBroadcastIdSet() {
        HashSet<Long> result = new HashSet<>();
        String dataStoreString = SyncPrefs.getBroadcastMsgIds();
        if (!TextUtils.isEmpty(dataStoreString)) {
            JSONArray dataStore = JsonUtils2.parseArray(dataStoreString);
            if (dataStore != null) {
                for (int i = 0; i < dataStore.length(); i++) {
                    result.add(JsonUtils2.getLongAt(dataStore, i));
                }
            }
        }
        return result;
    }

    /**
     * 精简保存广播消息ID的存储空间，只保留比clearId更大的部分
     */
    private void saveBroadcastIds(HashSet<Long> ids, long clearId) {
        // Rewrites the stored array with only the IDs strictly above clearId: a set of {110, 130}
        // with clearId 120 stores [130]. A null set leaves storage unchanged.
        if (ids != null) {
            JSONArray dataStore = new JSONArray();
            for (long id : ids) {
                if (id > clearId) {
                    dataStore.put(id);
                }
            }
            SyncPrefs.saveBroadcastMsgIds(dataStore.toString());
        }
    }

    /**
     * 广播消息的ack逻辑
     */
    private void sendBroadcastSyncAck(List<Long> needHandleId) {
        SyncRequest syncRequest = new SyncRequest();
        syncRequest.setServiceId((byte) 7);
        syncRequest.setCommandId((byte) 17);
        syncRequest.setIds(needHandleId);
        PacketSender.getInstance().send(syncRequest, PacketPriority.DEFAULT);
    }

    private void sendBroadcastReceipt(ResponsePacket response, BroadcastMessage broadcastMsg) {
        SyncAckRequest syncAck = new SyncAckRequest();
        syncAck.setSerialId(response.getSerialId());
        syncAck.setId(broadcastMsg.getId());
        PacketSender.getInstance().send(syncAck, PacketPriority.DEFAULT);
    }

    // 解析广播消息
    private BroadcastMessage parseBroadcast(Property broadcastMsg) {
        if (broadcastMsg == null) {
            return null;
        }
        BroadcastMessage broadcast = new BroadcastMessage();
        // Property keys used are 1 for the ID, 2 for the sender, 4 for the time and 5 for the
        // content; the ID and time arrive as strings and are parsed to long.
        broadcast.setId(Long.parseLong(broadcastMsg.getString(1)));
        broadcast.setFromAccount(broadcastMsg.getString(2));
        broadcast.setTime(Long.parseLong(broadcastMsg.getString(4)));
        broadcast.setContent(broadcastMsg.getString(5));
        return broadcast;
    }
}
