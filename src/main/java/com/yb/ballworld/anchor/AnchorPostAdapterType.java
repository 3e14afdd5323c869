/*
 * Source-retained int constants naming two adapter item kinds; AnchorRecordBean reports 1.
 */
package com.yb.ballworld.anchor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AnchorPostAdapterType {
    int TYPE_ANCHORID_RECORD = 1;
    int TYPE_CONTENT_POST = 2;
}
