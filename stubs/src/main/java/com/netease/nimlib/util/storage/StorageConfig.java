// Replaces StorageConfig of the NetEase IM SDK (com.netease.nimlib); a replacement written from the calls of the
// tree's FileUtils2: whether the external storage the SDK keeps its files on can be used.
package com.netease.nimlib.util.storage;

import android.os.Environment;

public class StorageConfig {
    private static final StorageConfig INSTANCE = new StorageConfig();

    public static StorageConfig getInstance() {
        return INSTANCE;
    }

    public boolean isAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
