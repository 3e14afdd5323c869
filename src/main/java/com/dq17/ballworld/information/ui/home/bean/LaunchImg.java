/*
 * fileUrl, the file type and the jump fields have no setters and are read-only here; localPath and
 * bitmap are the parts filled in later through setters.
 */
package com.dq17.ballworld.information.ui.home.bean;

import android.graphics.Bitmap;

/**
 * Launch screen ad: fileType 1 an image, 2 a video, downloaded to localPath; jumpType 2 opens
 * jumpUrl.
 */
public class LaunchImg {
    private String fileUrl;
    private int fileType;
    private int jumpType;
    private String jumpUrl;
    private String localPath;
    /**
     * transient keeps the in-memory image out of any serialized form of this object; only
     * localPath would survive, and the image would have to be decoded again.
     */
    private transient Bitmap bitmap;

    public String getFileUrl() {
        return fileUrl;
    }

    public int getFileType() {
        return fileType;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
