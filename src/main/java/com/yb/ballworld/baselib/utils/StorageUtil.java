/*
 * Returns the path of a fixed-name directory at the root of external storage, creating it when it
 * is missing.
 */
package com.yb.ballworld.baselib.utils;

import android.os.Environment;

import java.io.File;

public class StorageUtil {

    private static class StorageHolder{
        public static StorageUtil holder=new StorageUtil();
    }

   public static StorageUtil getInstance(){
        return StorageHolder.holder;
   }

    /**
     * 获得根目录路径
     * @return 根目录路径
     */
    public String getRootDir(){
        // mkdir creates only this one level; the path is returned even when creation fails.
        File file=new File(Environment.getExternalStorageDirectory(),"xiaoming");
        if(!file.exists()){
            file.mkdir();
        }
        return file.getPath();
    }
}
