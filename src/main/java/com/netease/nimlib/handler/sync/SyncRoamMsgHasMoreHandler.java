/*
 * Handles a sync response that says, for each session, whether more roaming messages remain. Each
 * property becomes a RoamMsgHasMoreOption; the resulting list is saved to the database, then
 * passed to listeners.
 */
package com.netease.nimlib.handler.sync;

import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.response.ResponsePacket;
import com.netease.nimlib.biz.response.sync.RoamMsgHasMoreResponse;
import com.netease.nimlib.callback.MsgCallbackNotifier;
import com.netease.nimlib.log.Logger;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.sdk.msg.model.RoamMsgHasMoreOption;
import com.netease.nimlib.session.SessionDbManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 漫游消息是否还有更多的同步响应处理
 */
public class SyncRoamMsgHasMoreHandler extends ResponseHandler {

    @Override
    public void handle(ResponsePacket response) {
        if (response instanceof RoamMsgHasMoreResponse) {
            handleRoamMsgHasMore((RoamMsgHasMoreResponse) response);
        }
    }

    /**
     * 同步回调逻辑
     * 1、将本次收到的会话的漫游标志更新到数据库
     * 2、通知ui刷新
     */
    private void handleRoamMsgHasMore(RoamMsgHasMoreResponse response) {
        List<Property> msgList = response.getProperties();
        ArrayList<RoamMsgHasMoreOption> optionList = new ArrayList<>(msgList.size());

        for (Property msg : msgList) {
            // A property that fails to convert is logged and skipped, so the rest of the batch is
            // still saved and notified, and the list may come out shorter than the input.
            try {
                optionList.add(new RoamMsgHasMoreOption(msg));
            } catch (Exception e) {
                e.printStackTrace();
                Logger.info("SyncRoamMsgHasMoreResponseHandler", "createRoamMsgHasMoreOption err, msg=" + (msg == null ? "null" : msg.toString()));
            }
        }

        // Saving happens before the notification, so listeners see options already stored.
        SessionDbManager.saveRoamMsgHasMoreOptions(optionList);
        MsgCallbackNotifier.notifyRoamMsgHasMore(optionList);
    }
}
