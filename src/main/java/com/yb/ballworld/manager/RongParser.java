/*
 * Converts a received Rong TextMessage, whose text is JSON with an integer type field, into a
 * CommonMsgBody or into a LiveEventBus event. Chat, red packet and compete fight types return a
 * body stamped with the SDK's message metadata. Types 201, 302 and 303 post events and return
 * null. Cutoffs come from RongManager.getEnterChatRoomTime, so results depend on the current room
 * join. Any exception, including a missing type field, yields null.
 */
package com.yb.ballworld.manager;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mty.codec.binary.StringUtils;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.common.data.CommonMsgBody;
import com.yb.ballworld.common.data.CompeteFightMsgBody;
import com.yb.ballworld.common.data.RedPacketMsgBody;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.JsonUtil;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.json.JSONObject;

public class RongParser {
    private static final String TAG = "RongManager";

    public static CommonMsgBody getRyMessage(Message message) {
        if (message == null) {
            return null;
        }
        try {
            // Content that is not a TextMessage throws ClassCastException here, which the catch
            // below turns into null.
            String content = ((TextMessage) message.getContent()).getContent();
            if (content == null) {
                return null;
            }
            JSONObject jsonObject = new JSONObject(content);
            int type = jsonObject.getInt("type");
            CommonMsgBody commonBody = null;
            boolean isHistory = true;
            // Types not listed, such as 300, leave commonBody null, so the method returns null.
            switch (type) {
                //红包消息
                case 101:
                case 102:
                case 103:
                case 104:
                case 105:
                case 106:
                case 107:
                case 108:
                case 109:
                    commonBody = new Gson().fromJson(content, RedPacketMsgBody.class);
                    break;
                //竞猜对战消息
                case 200:
                case 202:
                case 203:
                case 204:
                case 205:
                case 206:
                case 207:
                case 208:
                    commonBody = new Gson().fromJson(content, CompeteFightMsgBody.class);
                    break;
                // 201 sits inside the 200s range but is not parsed as a body. It is dropped when
                // sent before the cutoff or when no room is joined, and it posts COMPETE_KICK_OUT
                // only when the logged-in uid as text equals userId. It always returns null.
                case 201:
                    Logan.i(TAG, "sentTime", message.getSentTime());
                    Logan.i(TAG, "enterTime", RongManager.getInstance().getEnterChatRoomTime());
                    if (message.getSentTime() < RongManager.getInstance().getEnterChatRoomTime() || RongManager.getInstance().getEnterChatRoomTime() == 0) {
                        return null;
                    }
                    String userId = jsonObject.getString("userId");
                    if (LoginManager.isLogin() && StringUtils.equals(LoginManager.getUid() + "", userId))
                        LiveEventBus.get("COMPETE_KICK_OUT", Boolean.class).post(true);
                    break;
                // Posts a bare body holding only chatRoomId and msgId (as uid) to
                // COMMON_PUSH_DELETE_MSG, then returns null.
                case 303:
                    //撤回推送
                    if (message.getSentTime() < RongManager.getInstance().getEnterChatRoomTime() || RongManager.getInstance().getEnterChatRoomTime() == 0) {
                        return null;
                    }
                    String roomId = jsonObject.getString("chatRoomId");
                    String msgUid = jsonObject.getString("msgId");
                    CommonMsgBody model = new CommonMsgBody();
                    model.setRoomId(roomId);
                    model.setMsgUid(msgUid);
                    LiveEventBus.get("COMMON_PUSH_DELETE_MSG", CommonMsgBody.class).post(model);
                    break;
                // The whole payload is parsed and posted to COMMON_PUSH_KICK_OUT, and null is
                // returned.
                case 302:
                    //踢人
                    if (message.getSentTime() < RongManager.getInstance().getEnterChatRoomTime() || RongManager.getInstance().getEnterChatRoomTime() == 0) {
                        return null;
                    }
                    //踢人推送
                    CommonMsgBody kickOutModel = JsonUtil.jsonToObject(content, CommonMsgBody.class);
                    LiveEventBus.get("COMMON_PUSH_KICK_OUT", CommonMsgBody.class).post(kickOutModel);
                    break;
                //聊天消息
                case 0:
                case 1:
                case 2:
                    // Example with cutoff 12,000: sentTime 11,500 gives historyMsg true, and so
                    // does any message while the cutoff is 0; sentTime 12,500 gives false.
                    commonBody = new Gson().fromJson(content, CommonMsgBody.class);
                    if (message.getSentTime() < RongManager.getInstance().getEnterChatRoomTime() || RongManager.getInstance().getEnterChatRoomTime() == 0) {
                        isHistory = true;
                    } else {
                        isHistory = false;
                    }
                    commonBody.setHistoryMsg(isHistory);
                    break;
            }
            if (commonBody == null) {
                return null;
            }
            // SDK metadata overrides any id, uid, sender, time or room fields parsed from the
            // JSON.
            commonBody.setId(message.getMessageId());
            commonBody.setMsgUid(message.getUId());
            commonBody.setFromAccount(message.getSenderUserId());
            commonBody.setSendTime(message.getSentTime());
            commonBody.setRoomId(message.getTargetId());

            return commonBody;
        } catch (Exception exception) {
            return null;
        }
    }
}
