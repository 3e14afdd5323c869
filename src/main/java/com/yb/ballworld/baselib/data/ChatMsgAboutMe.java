/*
 * Holds one chat message together with its position in a list and a flag telling whether the
 * message concerns the current user. Gson's SerializedName ties each field to a fixed JSON key,
 * independent of the getter and setter names.
 */
package com.yb.ballworld.baselib.data;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.data.live.ChatMsgBody;

public class ChatMsgAboutMe {

    @SerializedName("chatMsg")
    private ChatMsgBody chatMsg;//聊天实体消息类
    /**
     * Stored exactly as given and never checked or adjusted, so it goes stale if the list it
     * refers to is reordered or trimmed.
     */
    @SerializedName("currentMsgInListIndex")
    private int currentMsgInListIndex;//当前消息在列表中的位置
    /**
     * The JSON key keeps the "is" prefix even though the accessors are isAboutMeMessage and
     * setAboutMeMessage, because Gson reads the annotated field directly.
     */
    @SerializedName("isAboutMeMessage")
    private boolean isAboutMeMessage;//是否是与我有关的消息


    public ChatMsgAboutMe(ChatMsgBody chatMsg, int currentMsgInListIndex, boolean isAboutMeMessage) {
        this.chatMsg = chatMsg;
        this.currentMsgInListIndex = currentMsgInListIndex;
        this.isAboutMeMessage = isAboutMeMessage;
    }

    public boolean isAboutMeMessage() {
        return isAboutMeMessage;
    }

    public void setAboutMeMessage(boolean aboutMeMessage) {
        isAboutMeMessage = aboutMeMessage;
    }

    public ChatMsgBody getChatMsg() {
        return chatMsg;
    }

    public void setChatMsg(ChatMsgBody chatMsg) {
        this.chatMsg = chatMsg;
    }

    public int getCurrentMsgInListIndex() {
        return currentMsgInListIndex;
    }

    public void setCurrentMsgInListIndex(int currentMsgInListIndex) {
        this.currentMsgInListIndex = currentMsgInListIndex;
    }

    /**
     * The flag is left out, so two instances that differ only in isAboutMeMessage print
     * identically.
     */
    @Override
    public String toString() {
        return "ChatMsgAboutMe{" +
                "chatMsg=" + chatMsg +
                ", currentMsgInListIndex=" + currentMsgInListIndex +
                '}';
    }
}
