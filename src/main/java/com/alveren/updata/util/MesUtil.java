/*
 * Reads the application's meta-data through the package manager. String.valueOf turns any value
 * type into text, so an integer entry 100 comes back as "100".
 */
package com.alveren.updata.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class MesUtil {

    /**
     * 清单 application 下 meta-data 的值，没有时为 ""
     */
    public static String getValueFormMetaData(String key, Context context) {
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = meta == null ? null : meta.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (Exception e) {
            return "";
        }
    }
}
