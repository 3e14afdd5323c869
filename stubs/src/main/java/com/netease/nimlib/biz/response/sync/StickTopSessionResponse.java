// Replaces StickTopSessionResponse of the NetEase IM SDK (com.netease.nimlib); a replacement written from the
// calls of the tree's StickTopSessionSyncHandler: the pinned sessions and their sync time.
package com.netease.nimlib.biz.response.sync;

import com.netease.nimlib.biz.response.ResponsePacket;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;

import java.util.ArrayList;

public class StickTopSessionResponse extends ResponsePacket {
    private final long syncTime;
    private final boolean update;
    private final ArrayList<StickTopSessionInfo> sessions;

    public StickTopSessionResponse(long syncTime, boolean update, ArrayList<StickTopSessionInfo> sessions) {
        this.syncTime = syncTime;
        this.update = update;
        this.sessions = sessions;
    }

    public long getSyncTime() {
        return syncTime;
    }

    public boolean hasUpdate() {
        return update;
    }

    public ArrayList<StickTopSessionInfo> getSessions() {
        return sessions;
    }
}
