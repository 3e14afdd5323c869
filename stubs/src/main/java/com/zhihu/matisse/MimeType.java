// Replaces MimeType of the Matisse fork (com.zhihu.matisse); a replacement written from the app's calls.
package com.zhihu.matisse;

/** Media types; toString() is the MIME type. */
public enum MimeType {
    /**
     * Two types only; Matisse's enum holds many more.
     */
    JPEG("image/jpeg"), MP4("video/mp4");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
