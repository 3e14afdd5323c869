package com.yb.ballworld.common.sharesdk;

import android.content.Context;

import java.io.File;

/**
 * Files for images handed to share targets.
 */
public class ImageDecoder {

    /**
     * A file of that name in the app's share cache folder (created if needed).
     */
    public static File cacheFile(Context context, String name) {
        File dir = new File(context.getCacheDir(), "share");
        if (!dir.exists()) dir.mkdirs();
        return new File(dir, name);
    }
}
