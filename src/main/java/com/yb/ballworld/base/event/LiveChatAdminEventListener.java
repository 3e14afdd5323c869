/*
 * Callback through which admin results reach the chat screen: the new mute state and the deleted
 * message ids.
 */
package com.yb.ballworld.base.event;

import java.util.List;

/**
 * Results of chat administration for the chat screen.
 */
public interface LiveChatAdminEventListener {

    void onMuteStateChanged(boolean isMute);

    /**
     * The ids of the messages that were deleted.
     */
    void onDeleteSuccess(List<String> ids);
}
