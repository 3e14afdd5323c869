// Stand-in for JMessage IM (an IM service, not rebuilt): a chat room.
package cn.jpush.im.android.api.model;

public class ChatRoomInfo {
    public final long roomId;

    public ChatRoomInfo(long roomId) {
        this.roomId = roomId;
    }
}
