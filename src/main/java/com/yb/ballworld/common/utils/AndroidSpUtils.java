/*
 * Wraps one private SharedPreferences file in static read and write methods. The static prefs
 * field stays null until init or getInstance sets it, and every other method dereferences it, so
 * one of those two must run first or the call throws a NullPointerException. Writes go through
 * apply, and values are typed by their runtime class.
 */
package com.yb.ballworld.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AndroidSpUtils {

    private static final String FILE_NAME = "AndroidSpUtils_NEW";

    /**
     * Shared by every static method and set only by init.
     */
    private static SharedPreferences prefs;
    public static final String INIT_THIRDSDK_KEY = "init_thirdsdk_key_all";

    public static void init(Context app) {
        prefs = app.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The store bound to the context (set up here when init has not run yet).
     */
    public static AndroidSpUtils getInstance(Context context) {
        // Binds to the application context so the store does not keep an Activity alive. Once
        // prefs is set, a different context passed later is ignored.
        if (prefs == null && context != null) init(context.getApplicationContext());
        // The instance holds no state of its own, and all data lives in the static prefs.
        return INSTANCE;
    }

    private static final AndroidSpUtils INSTANCE = new AndroidSpUtils();

    /**
     * Reads the third-party SDK init flag and treats a missing value as false.
     */
    public static boolean checkInitThirdsdkInit(){
        return getBoolean(INIT_THIRDSDK_KEY,false);
    }

    public static void put(String key, Object object) {
        SharedPreferences.Editor editor = prefs.edit();
        // A null value is saved as the literal string "null", so a later getString returns "null"
        // rather than the default.
        if (object == null) {
            editor.putString(key, "null");
            editor.apply();
            return;
        }
        // Chooses the editor method by simple class name. Any other type, such as a Double, writes
        // nothing, but apply still runs.
        String simpleName = object.getClass().getSimpleName();
        if ("String".equals(simpleName)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(simpleName)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(simpleName)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(simpleName)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(simpleName)) {
            editor.putLong(key, (Long) object);
        }
        editor.apply();
    }

    public static Object getParam(String key, Object defaultObject) {
        // The type of the default value picks the getter, so a null default throws here. An
        // unsupported type returns null without reading.
        String simpleName = defaultObject.getClass().getSimpleName();
        if ("String".equals(simpleName)) {
            return prefs.getString(key, (String) defaultObject);
        } else if ("Integer".equals(simpleName)) {
            return prefs.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(simpleName)) {
            return prefs.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(simpleName)) {
            return prefs.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(simpleName)) {
            return prefs.getLong(key, (Long) defaultObject);
        }
        return null;
    }

    public static Boolean getBoolean(String key,Boolean defaultObject){
        // The default is unboxed for the primitive API, so passing a null Boolean throws a
        // NullPointerException; the same holds for getInt, getFloat and getLong.
        return prefs.getBoolean(key,defaultObject);
    }

    public static String getString(String key,String defaultObject){
        return prefs.getString(key,defaultObject);
    }

    public static Integer getInt(String key,Integer defaultObject){
        return prefs.getInt(key,defaultObject);
    }

    public static Float getFloat(String key,Float defaultObject){
        return prefs.getFloat(key,defaultObject);
    }

    public static Long getLong(String key,Long defaultObject){
        return prefs.getLong(key,defaultObject);
    }

    public static void removeData(String key) {
        prefs.edit().remove(key).apply();
    }
}
