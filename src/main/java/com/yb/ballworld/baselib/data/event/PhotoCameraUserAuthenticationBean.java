/*
 * Public-field holder filled in one constructor call. Nothing checks photo_or_camera against its
 * codes or ties uri to pathStr, so callers must pass a consistent set.
 */
package com.yb.ballworld.baselib.data.event;

import android.net.Uri;

/**
 * 选图结果：photo_or_camera 1 为相册，2 为拍照，3 为裁剪完成；相册时带图片 uri 与本地路径
 */
public class PhotoCameraUserAuthenticationBean {
    public int photo_or_camera;
    public Uri uri;
    public String pathStr;

    public PhotoCameraUserAuthenticationBean(int photo_or_camera, Uri uri, String pathStr) {
        this.photo_or_camera = photo_or_camera;
        this.uri = uri;
        this.pathStr = pathStr;
    }
}
