/*
 * Applies a pinned-session sync. The sync time is always saved; only when the response reports an
 * update is the local pinned list replaced as a whole and listeners notified with the new list.
 */
package com.netease.nimlib.handler.sync;

import com.netease.nimlib.biz.SyncPrefs;
import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.response.ResponsePacket;
import com.netease.nimlib.biz.response.sync.StickTopSessionResponse;
import com.netease.nimlib.callback.MsgCallbackNotifier;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.session.SessionDbManager;

import java.util.ArrayList;

/**
 * 同步置顶会话
 */
public class StickTopSessionSyncHandler extends ResponseHandler {

    @Override
    public void handle(ResponsePacket response) {
        if (response instanceof StickTopSessionResponse) {
            handleStickTopSessions((StickTopSessionResponse) response);
        }
    }

    private void handleStickTopSessions(StickTopSessionResponse response) {
        SyncPrefs.saveStickTopSessionSyncTime(response.getSyncTime());

        if (response.hasUpdate()) {
            ArrayList<StickTopSessionInfo> stickTopSessionList = response.getSessions();
            // The table is cleared before saving, so sessions missing from the new list no longer
            // stay pinned locally.
            SessionDbManager.clearStickTopSessions();
            SessionDbManager.saveStickTopSessions(stickTopSessionList);
            MsgCallbackNotifier.notifyStickTopSessions(stickTopSessionList);
        }
    }
}
