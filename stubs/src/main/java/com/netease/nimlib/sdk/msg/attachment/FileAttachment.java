// Replaces FileAttachment of the NetEase IM SDK (com.netease.nimlib.sdk); a replacement written from the calls of
// the tree's com.netease.nimlib files: an attachment kept as a file.
package com.netease.nimlib.sdk.msg.attachment;

/**
 * The SDK's file attachment also carries a URL, size and MD5; this stub keeps only the path.
 */
public class FileAttachment implements MsgAttachment {
    protected String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
