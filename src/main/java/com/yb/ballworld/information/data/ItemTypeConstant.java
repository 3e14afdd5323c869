/*
 * Source-retained annotation whose six distinct ids (1 to 6) are the layout types that
 * InfoNews.getItemType returns.
 */
package com.yb.ballworld.information.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ItemTypeConstant {
    int TYPE_IMG_WITHOUT_HEAD = 1;//单图不带头像的
    int TYPE_IMG_WITH_HEAD = 2;//单图带头像的
    int TYPE_IMGS_WITH_HEAD = 3;//多图带头像的
    int TYPE_IMGS3_WITH_HEAD = 4;//多图带头像的 3张的
    int TYPE_VIDEO_WITHOUT_HEAD = 5;//视频不带头像的
    int TYPE_VIDEO_WITH_HEAD = 6;//视频带头像的
}
