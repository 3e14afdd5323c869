// Replaces CustomMessageConfig of the NetEase IM SDK (com.netease.nimlib.sdk); a replacement written from the
// calls of the tree's com.netease.nimlib files.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/**
 * This stub has only the unread-count flag of the SDK's several message options.
 */
public class CustomMessageConfig implements Serializable {
    /** Whether the message counts as unread in its session. */
    public boolean enableUnreadCount = true;
}
