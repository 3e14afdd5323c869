/*
 * Immutable wrapper of one picked image's content Uri, set once in the constructor.
 */
package com.dq17.ballworld.information.ui.home.bean;

import android.net.Uri;

/**
 * An image picked for a publication.
 */
public class InfoPublishImgBean {
    private Uri uri;

    public InfoPublishImgBean(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
