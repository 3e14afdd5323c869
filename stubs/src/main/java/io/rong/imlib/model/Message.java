// Stand-in for RongCloud IM (an IM service, not rebuilt): a message. Id, uid, sender and time are
// set when it is sent; a test sets sender and time of a message it delivers.
package io.rong.imlib.model;

public class Message {
    private final String targetId;
    private final MessageContent content;
    private int messageId;
    private String uId, senderUserId;
    private long sentTime;

    private Message(String targetId, MessageContent content) {
        this.targetId = targetId;
        this.content = content;
    }

    /**
     * The type is dropped; RongCloud's message keeps its conversation type.
     */
    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        return new Message(targetId, content);
    }

    public String getTargetId() { return targetId; }

    public MessageContent getContent() { return content; }

    public int getMessageId() { return messageId; }

    public void setMessageId(int messageId) { this.messageId = messageId; }

    public String getUId() { return uId; }

    public void setUId(String uId) { this.uId = uId; }

    public String getSenderUserId() { return senderUserId; }

    public void setSenderUserId(String senderUserId) { this.senderUserId = senderUserId; }

    public long getSentTime() { return sentTime; }

    public void setSentTime(long sentTime) { this.sentTime = sentTime; }
}
