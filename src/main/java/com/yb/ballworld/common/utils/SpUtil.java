/*
 * Provides a static key-value store backed by one MMKV instance, created on first use and
 * identified by the app's package name. Every public method goes through getInstance, which
 * creates the singleton and the MMKV handle under a lock if either is missing. Writes ignore an
 * empty key, and for object types a null value, so storing null never clears a key; remove does
 * that. Reads pass keys straight to MMKV and return the given default, or else 0, false, "" or
 * null, when the key is absent.
 */
package com.yb.ballworld.common.utils;

import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.yb.ballworld.baselib.utils.AppUtils;

import java.util.Set;

/**
 * 封装腾讯MMKV
 */
public class SpUtil {

    /**
     * The instance holds no state of its own and exists only so that getKv can be called on it.
     * The store itself lives in the static kv.
     */
    private static SpUtil instance;
    private static MMKV kv;

    private SpUtil() {
    }

    private static SpUtil getInstance() {
        // The outer check skips the lock once both fields are set. Inside the lock each field is
        // created only if it is still null, so a thread that waited on the lock does not replace
        // them.
        if (instance == null || kv == null) {
            synchronized (SpUtil.class) {
                if (instance == null) {
                    instance = new SpUtil();
                }
                if (kv == null) {
                    String id = AppUtils.getAppInfo().packageName;
                    // mmkvWithID opens the store named by the package name, and MMKV must already
                    // have been initialized when this runs.
                    kv = MMKV.mmkvWithID(id, 0);
                }
            }
        }
        return instance;
    }

    private MMKV getKv() {
        return kv;
    }

    /**
     * 移除 key 对应的值
     */
    public static void remove(String key) {
        // A null or empty key makes this a no-op.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        getInstance().getKv().remove(key);
    }

    /**
     * Removes every key in this store, not only those written through one caller.
     */
    public static void clearAll() {
        getInstance().getKv().clear();
    }


    public static boolean contains(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        return getInstance().getKv().contains(key);
    }

    public static String[] getAllKeys() {
        return getInstance().getKv().allKeys();
    }

    public static void put(String key, boolean value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        getInstance().getKv().encode(key, value);
    }

    public static void put(String key, int value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        getInstance().getKv().encode(key, value);
    }

    public static void put(String key, long value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        getInstance().getKv().encode(key, value);
    }

    public static void put(String key, float value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        getInstance().getKv().encode(key, value);
    }

    public static void put(String key, double value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        getInstance().getKv().encode(key, value);
    }


    /**
     * A null string is ignored rather than stored, so any existing value for the key stays.
     */
    public static void put(String key, String value) {
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        getInstance().getKv().encode(key, value);
    }

    public static void put(String key, Set<String> value) {
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        getInstance().getKv().encode(key, value);
    }

    public static void put(String key, byte[] value) {
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        getInstance().getKv().encode(key, value);
    }


    public static void put(String key, Parcelable value) {
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        getInstance().getKv().encode(key, value);
    }


    /**
     * For a missing key the given default is returned, and the overloads without one fall back to
     * false or 0.
     */
    public static boolean getBoolean(String key, boolean defValue) {
        return getInstance().getKv().decodeBool(key, defValue);
    }

    public static boolean getBoolean(String key) {
        return getInstance().getKv().decodeBool(key, false);
    }


    public static int getInt(String key, int defValue) {
        return getInstance().getKv().decodeInt(key, defValue);
    }

    public static int getInt(String key) {
        return getInstance().getKv().decodeInt(key, 0);
    }


    public static long getLong(String key, long defValue) {
        return getInstance().getKv().decodeLong(key, defValue);
    }

    public static long getLong(String key) {
        return getInstance().getKv().decodeLong(key, 0);
    }


    public static double getDouble(String key, double defValue) {
        return getInstance().getKv().decodeDouble(key, defValue);
    }

    public static double getDouble(String key) {
        return getInstance().getKv().decodeDouble(key, 0);
    }


    public static float getFloat(String key, float defValue) {
        return getInstance().getKv().decodeFloat(key, defValue);
    }

    public static float getFloat(String key) {
        return getInstance().getKv().decodeFloat(key, 0);
    }


    public static String getString(String key, String defValue) {
        return getInstance().getKv().decodeString(key, defValue);
    }

    public static String getString(String key) {
        // For a missing key this returns "", not null, unlike the set, byte and Parcelable getters
        // below.
        return getInstance().getKv().decodeString(key, "");
    }


    public static Set<String> getStringSet(String key, Set<String> defValue) {
        return getInstance().getKv().decodeStringSet(key, defValue);
    }

    public static Set<String> getStringSet(String key) {
        return getInstance().getKv().decodeStringSet(key, null);
    }


    public static byte[] getBytes(String key, byte[] defValue) {
        return getInstance().getKv().decodeBytes(key, defValue);
    }

    public static byte[] getBytes(String key) {
        return getInstance().getKv().decodeBytes(key, null);
    }


    /**
     * tClass is the type that MMKV rebuilds the stored value as, and defValue is returned when the
     * key is absent.
     */
    public static <T extends Parcelable> T getParcelable(String key, Class<T> tClass, T defValue) {
        return getInstance().getKv().decodeParcelable(key, tClass, defValue);
    }


    public static <T extends Parcelable> T getParcelable(String key, Class<T> tClass) {
        return getInstance().getKv().decodeParcelable(key, tClass, null);
    }


}
