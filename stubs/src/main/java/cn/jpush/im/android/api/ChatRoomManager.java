// Stand-in for JMessage IM (an IM service, not rebuilt): chat rooms of the local client (see
// JMessageClient); a logged-in user may enter any room.
package cn.jpush.im.android.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.ChatRoomInfo;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.api.BasicCallback;

public class ChatRoomManager {
    /**
     * Answers at once with a ChatRoomInfo for every id, even unknown ones; JMessage looks the
     * rooms up on its server.
     */
    public static void getChatRoomInfos(Set<Long> roomIds, RequestCallback<List<ChatRoomInfo>> callback) {
        List<ChatRoomInfo> list = new ArrayList<>();
        for (Long id : roomIds) list.add(new ChatRoomInfo(id));
        callback.gotResult(0, "Success", list);
    }

    public static void enterChatRoom(long roomId, RequestCallback<Conversation> callback) {
        if (JMessageClient.sUser == null) {
            callback.gotResult(JMessageClient.ERR_NOT_LOGGED_IN, "not logged in", null);
            return;
        }
        JMessageClient.ROOMS.add(roomId);
        callback.gotResult(0, "Success", Conversation.createChatRoomConversation(roomId));
    }

    public static void leaveChatRoom(long roomId, BasicCallback callback) {
        boolean in = JMessageClient.ROOMS.remove(roomId);
        callback.gotResult(in ? 0 : JMessageClient.ERR_NOT_IN_ROOM, in ? "Success" : "not in room");
    }
}
