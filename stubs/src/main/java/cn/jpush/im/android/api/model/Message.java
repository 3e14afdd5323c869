// Stand-in for JMessage IM (an IM service, not rebuilt): a text message of a chat room. Id, sender
// and time are set when it is sent.
package cn.jpush.im.android.api.model;

import cn.jpush.im.api.BasicCallback;

public class Message {
    public final long roomId;
    public final String text;
    public long serverId, createTime;
    public String fromId;
    public BasicCallback onSent;

    public Message(long roomId, String text) {
        this.roomId = roomId;
        this.text = text;
    }

    public void setOnSendCompleteCallback(BasicCallback callback) {
        onSent = callback;
    }

    public long getServerMessageId() {
        return serverId;
    }

    public String getFromID() {
        return fromId;
    }

    public long getCreateTime() {
        return createTime;
    }
}
