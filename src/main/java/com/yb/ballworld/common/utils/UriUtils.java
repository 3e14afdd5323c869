/*
 * Delegates to the Matisse library's PathUtils; whatever that returns for the uri is passed
 * through as is.
 */
package com.yb.ballworld.common.utils;

import android.content.Context;
import android.net.Uri;

import com.zhihu.matisse.internal.utils.PathUtils;

/**
 * File paths of content uris.
 */
public class UriUtils {

    public static String getPath(Context context, Uri uri) {
        return PathUtils.getPath(context, uri);
    }
}
