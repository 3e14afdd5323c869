// Stand-in for RongCloud IM (an IM service, not rebuilt): conversation kinds.
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        /**
         * Only CHATROOM; RongCloud has PRIVATE, GROUP and more.
         */
        CHATROOM
    }
}
