// Replaces SDKOptions of the NetEase IM SDK (com.netease.nimlib.sdk); a replacement written from the calls of the
// tree's OfflineMsgSyncHandler.
package com.netease.nimlib.sdk;

/**
 * This stub keeps just one of the SDK's many options.
 */
public class SDKOptions {
    /** Whether recent contacts follow the server's session read marks. */
    public boolean sessionReadAck;
}
