// Replaces MsgAttachment of the NetEase IM SDK (com.netease.nimlib.sdk); a replacement written from the calls of
// the tree's com.netease.nimlib files: the attachment of a message.
package com.netease.nimlib.sdk.msg.attachment;

/**
 * Unlike the SDK's interface, this stub declares no toJson method.
 */
public interface MsgAttachment {
}
