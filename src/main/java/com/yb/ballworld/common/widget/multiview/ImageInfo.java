/*
 * One grid picture, held as two public addresses. The full-size address falls back to the
 * thumbnail when it is null.
 */
package com.yb.ballworld.common.widget.multiview;

import java.io.Serializable;

/**
 * One picture of a nine-grid: its thumbnail and full-size addresses.
 */
public class ImageInfo implements Serializable {
    public String thumbnailUrl;
    public String bigImageUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl == null ? thumbnailUrl : bigImageUrl;
    }
}
