/*
 * Small helpers: a null-tolerant emptiness check, a deep copy made through Java serialization, and
 * an integer parser that falls back to 0.
 */
package com.netease.nimlib.util;

import android.text.TextUtils;

import com.netease.nimlib.log.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;

public class ObjectUtils {

    private static final String TAG = "a";


    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static <T> T deepClone(T origin) {
        if (origin == null) {
            return null;
        }
        try {
            // 将对象写到流里
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ObjectOutputStream oo = new ObjectOutputStream(bo);
            // The whole object graph must be Serializable; otherwise writeObject throws, and the
            // method logs the error and returns null.
            oo.writeObject(origin);
            // 从流里读出来
            ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());
            ObjectInputStream oi = new ObjectInputStream(bi);
            return (T) (oi.readObject());
        } catch (Exception e) {
            Logger.e(TAG, "deepClone err , origin = " + origin + " , e = " + e.getMessage());
        }
        return null;
    }

    public static int parseIntSafe(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        // Empty input, non-numeric text and values outside the int range all give 0, so
        // "2147483648" returns 0.
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 0;
        }
    }

}
