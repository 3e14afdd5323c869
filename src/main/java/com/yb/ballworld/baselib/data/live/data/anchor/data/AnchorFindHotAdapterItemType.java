/*
 * Groups three int constants, 1 to 3, for text, image and video item types; SOURCE retention keeps
 * the annotation out of compiled classes.
 */
package com.yb.ballworld.baselib.data.live.data.anchor.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AnchorFindHotAdapterItemType {
    int TYPE_TEXT = 1;
    int TYPE_IMG = 2;
    int TYPE_VIDEO = 3;
}
