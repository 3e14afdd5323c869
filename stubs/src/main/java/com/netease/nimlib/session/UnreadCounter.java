// Replaces UnreadCounter of the NetEase IM SDK (com.netease.nimlib); a replacement written from the calls of the
// tree's com.netease.nimlib files.
package com.netease.nimlib.session;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class UnreadCounter {
    /** Stored incoming unread messages of the session whose config lets them count. */
    public static int countUnread(String sessionId, SessionTypeEnum type) {
        int count = 0;
        for (IMMessageImpl m : SessionDbManager.queryMessages(sessionId, type)) {
            if (m.getDirect() == MsgDirectionEnum.In && m.getStatus() == MsgStatusEnum.unread
                    && (m.getConfig() == null || m.getConfig().enableUnreadCount)) {
                count++;
            }
        }
        return count;
    }
}
