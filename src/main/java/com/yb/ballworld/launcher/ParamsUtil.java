/*
 * Reads a Serializable extra from an Intent or a Bundle and returns it only when it is an instance
 * of the requested class. The overloads without a key use COMMON_PARAMS_KEY, the key LiveLauncher
 * writes its params under.
 */
package com.yb.ballworld.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.Serializable;

public class ParamsUtil {
    public final static String COMMON_PARAMS_KEY = "params";

    public static <T> T getSerializable(Intent intent, Class<T> class_) {
        return getSerializable(intent, COMMON_PARAMS_KEY, class_);
    }

    public static <T> T getSerializable(Intent intent, String key, Class<T> class_) {
        // A null intent, a null or empty key, or a null class returns null rather than throwing.
        if (intent == null || TextUtils.isEmpty(key) || class_ == null)
            return null;
        Serializable serializable = intent.getSerializableExtra(key);
        // isInstance guards the unchecked cast, so a missing extra or one of another type gives
        // null instead of a later ClassCastException.
        if (serializable != null && class_.isInstance(serializable))
            return (T) serializable;
        return null;
    }

    public static <T> T getSerializable(Bundle args, Class<T> class_) {
        return getSerializable(args, COMMON_PARAMS_KEY, class_);
    }

    public static <T> T getSerializable(Bundle args, String key, Class<T> class_) {
        if (args == null || TextUtils.isEmpty(key) || class_ == null)
            return null;
        Serializable serializable = args.getSerializable(key);
        // This applies the same type check as the Intent overload, for arguments passed in a
        // Bundle.
        if (serializable != null && class_.isInstance(serializable))
            return (T) serializable;
        return null;
    }
}
