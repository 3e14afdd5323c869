package com.yb.ballworld.common.im.iminterface;

import android.content.Context;

import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.im.GetPushRoomId;
import com.yb.ballworld.common.im.ThirdImClient;
import com.yb.ballworld.common.im.jp.JMImClient;
import com.yb.ballworld.common.im.parser.PushParsers;
import com.yb.ballworld.common.im.ry.RyImClient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IM of the push rooms (极光IM unless the config names 融云) and where their texts go: match
 * pushes (default, sport list and match rooms) to the match listeners, the live room to the anchor
 * listener, the switch and domain rooms to the next anchor-info listeners in the order
 * PushMessageService registers them, the active-user room to the active listeners.
 */
public class PushUtils implements IReceiveRoomMessage {
    public static final int LOGIN_SUCCESS = 0;
    // room kinds, added to the base push room id; a sport list room is base + sport type
    private static final int ROOM_LIVE = 1000, ROOM_GRAY_SWITCH = 1001, ROOM_DOMAIN = 1002, ROOM_MEMBER_LEVEL = 1003, ROOM_ACTIVE = 1004;
    private static final PushUtils instance = new PushUtils();
    private ThirdImClient thirdImClient;
    private GetPushRoomId roomIds;
    private long pushRoomId;
    private final List<IReceiveMatchMessageCallBack> matchListeners = new CopyOnWriteArrayList<>();
    private final List<IReceiveAnchorInfoMessageCallBack> anchorListeners = new CopyOnWriteArrayList<>();
    private final List<IReceiveActiveMessageCallBack> activeListeners = new CopyOnWriteArrayList<>();
    private final ListRoomJoinListener listRoomJoinListener = PushParsers.getInstance();
    private final DetailRoomJoinListener detailRoomJoinListener = PushParsers.getInstance();

    public static PushUtils getInstance() {
        return instance;
    }

    public synchronized void init(int pushType, long pushRoomId, Context context) {
        this.pushRoomId = pushRoomId;
        if (pushType == ThirdImClient.RongYunIM) {
            RyImClient.getInstance().addReceiver(this);
            thirdImClient = RyImClient.getInstance();
        } else {
            JMImClient client = new JMImClient();
            client.setReceiver(this);
            thirdImClient = client;
        }
        thirdImClient.init(context);
        roomIds = thirdImClient.buildGetPushRoomId();
    }

    public ThirdImClient getThirdImClient() {
        return thirdImClient;
    }

    /**
     * Sport list and match rooms can be joined once the push IM is set up.
     */
    public boolean isOpenMultiRoom() {
        return thirdImClient != null;
    }

    private long roomId(int kind) {
        return roomIds == null ? pushRoomId + kind : roomIds.getRoomId(pushRoomId, kind);
    }

    public long getDefaultPushRoomId() {
        return pushRoomId;
    }

    public long getListRoomId(int sportType) {
        return roomId(sportType);
    }

    public long getLiveGlobalRoomId() {
        return roomId(ROOM_LIVE);
    }

    public long getImGraySwitchRoomId() {
        return roomId(ROOM_GRAY_SWITCH);
    }

    public long getDomainUpdateRoomId() {
        return roomId(ROOM_DOMAIN);
    }

    public long getMemberLevelRoomId() {
        return roomId(ROOM_MEMBER_LEVEL);
    }

    public long getActiveSwitchRoomId() {
        return roomId(ROOM_ACTIVE);
    }

    public void joinChatRoom(String roomId, ICallback callback) {
        if (thirdImClient == null) callback.onFail(-1);
        else thirdImClient.joinChatRoom(roomId, callback);
    }

    public void leaveChatRoom(String roomId, ICallback callback) {
        if (thirdImClient == null) callback.onFail(-1);
        else thirdImClient.leaveChatRoom(roomId, callback);
    }

    /**
     * The sport list shown: its pushes are parsed from now on.
     */
    public void setSportType(int sportType) {
        listRoomJoinListener.onChange(sportType);
    }

    /**
     * A match room joined or left: its match pushes are parsed while joined.
     */
    public void setJoinDetailRoom(int roomId, int matchId, int sportType, boolean isJoin) {
        detailRoomJoinListener.onChange(roomId, matchId, sportType, isJoin);
    }

    public void registerReceiveMessageListener(IReceiveMatchMessageCallBack l) {
        if (!matchListeners.contains(l)) matchListeners.add(l);
    }

    public void registerReceiveMessageListener(IReceiveAnchorInfoMessageCallBack l) {
        if (!anchorListeners.contains(l)) anchorListeners.add(l);
    }

    public void registerReceiveMessageListener(IReceiveActiveMessageCallBack l) {
        if (!activeListeners.contains(l)) activeListeners.add(l);
    }

    @Override
    public void onReceive(String roomId, long id, String msgUid, String fromAccount, long sendTime, String text) {
        long room = StringParser.toLong(roomId);
        if (room == getActiveSwitchRoomId()) {
            for (IReceiveActiveMessageCallBack l : activeListeners) l.onReceive(roomId, text);
            return;
        }
        int anchor = room == getLiveGlobalRoomId() || room == getMemberLevelRoomId() ? 0
                : room == getImGraySwitchRoomId() ? 1 : room == getDomainUpdateRoomId() ? 2 : -1;
        if (anchor >= 0) {
            if (anchor < anchorListeners.size()) anchorListeners.get(anchor).onReceive(roomId, text);
            return;
        }
        for (IReceiveMatchMessageCallBack l : matchListeners) l.onReceive((int) room, text);
    }

    public interface ListRoomJoinListener {
        void onChange(int sportType);
    }

    public interface DetailRoomJoinListener {
        void onChange(int roomId, int matchId, int type, boolean isJoin);
    }
}
