/*
 * Builds a history query around an anchor message. The constructor picks the key fields and fixes
 * a time window from the query direction, and packRequest sends a key Property followed by a query
 * Property. The thread flag is not packed and is only read back through isThread.
 */
package com.netease.nimlib.net.request.session;

import com.netease.nimlib.net.request.Request;
import com.netease.nimlib.push.packet.pack.Packer;
import com.netease.nimlib.push.packet.property.Property;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.MsgThreadOption;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.session.MsgConverter;
import com.netease.nimlib.util.TimeUtil;

public class QueryHistoryRequest extends Request {

    private final String fromAccount;
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final long startTime;
    private final long serverId;
    private final String uuid;
    private final long lastServerId;
    private final int limit;
    private final boolean queryNew;
    private final long beginTime;
    private final long endTime;
    private final boolean thread;

    public QueryHistoryRequest(IMMessageImpl anchor, long beginTime, long endTime, int limit, QueryDirectionEnum direction, boolean thread) {
        // When anchor.isThread() is true, the key fields come from the anchor itself. Otherwise
        // they come from its thread option, which must then be non-null.
        if (anchor.isThread()) {
            fromAccount = anchor.getFromAccount(); // 发送者的账号
            sessionId = MsgConverter.getToAccount(anchor);
            startTime = anchor.getTime();
            serverId = anchor.getServerId();
            uuid = anchor.getUuid();
        } else {
            MsgThreadOption option = anchor.getThreadOption();
            fromAccount = option.getThreadMsgFromAccount();
            sessionId = option.getThreadMsgToAccount();
            startTime = option.getThreadMsgTime();
            serverId = option.getThreadMsgIdServer();
            uuid = option.getThreadMsgIdClient();
        }
        sessionType = anchor.getSessionType();
        // lastServerId always takes the anchor's own server id, whichever branch filled serverId.
        lastServerId = anchor.getServerId();
        this.limit = limit;
        queryNew = direction == QueryDirectionEnum.QUERY_NEW;
        // The anchor's time replaces one end of the window. For QUERY_NEW it becomes beginTime and
        // the endTime argument is kept; for any other direction it becomes endTime and the
        // beginTime argument is kept.
        this.beginTime = queryNew ? anchor.getTime() : beginTime;
        this.endTime = queryNew ? endTime : anchor.getTime();
        this.thread = thread;
    }

    @Override
    public Packer packRequest() {
        Packer pack = new Packer();
        Property keyProperty = new Property();
        keyProperty.put(0, sessionType.getValue());
        keyProperty.put(2, fromAccount);
        keyProperty.put(1, sessionId);
        keyProperty.put(7, startTime);
        keyProperty.put(12, serverId);
        keyProperty.put(11, uuid);
        pack.put(keyProperty);
        Property queryProperty = new Property();
        queryProperty.put(1, beginTime);
        // A non-positive end time is replaced at pack time by the current time plus 3,600,000 ms,
        // one hour ahead. For example, an anchor at 5000 querying new with endTime 0 gives a
        // window from 5000 to now plus one hour.
        queryProperty.put(2, endTime <= 0 ? TimeUtil.currentTime() + 3600000L : endTime);
        queryProperty.put(3, lastServerId);
        queryProperty.put(4, limit);
        queryProperty.put(5, queryNew ? 1 : 0);
        pack.put(queryProperty);
        return pack;
    }

    public boolean isThread() {
        return thread;
    }

    @Override
    public byte getServiceId() {
        return 0X17;
    }

    @Override
    public byte getCommandId() {
        return 0X01;
    }
}
