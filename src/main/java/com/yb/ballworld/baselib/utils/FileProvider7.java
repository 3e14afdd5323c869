package com.yb.ballworld.baselib.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 文件的 Uri：7.0 起经应用的 FileProvider（authority 为 包名.fileProvider），之前为 file://
 */
public class FileProvider7 {

    public static final FileProvider7 INSTANCE = new FileProvider7();

    private FileProvider7() {
    }

    public Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FileProvider throws if no provider with this authority is declared or if the file
            // lies outside its configured paths.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        }
        return Uri.fromFile(file);
    }
}
