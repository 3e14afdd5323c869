// Stand-in for DKPlayer's SharedPreferenceUtil (com.dueeeke.videoplayer fork): values kept in a
// SharedPreferences file; a missing key reads 0.
package com.dueeeke.videoplayer.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtil {
    private final SharedPreferences mSp;

    private SharedPreferenceUtil(Context context) {
        mSp = context.getSharedPreferences("dkplayer", Context.MODE_PRIVATE);
    }

    public static SharedPreferenceUtil getInstance(Context context) {
        return new SharedPreferenceUtil(context);
    }

    public void putInt(String key, int value) {
        mSp.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        return mSp.getInt(key, 0);
    }

    public void putLong(String key, long value) {
        mSp.edit().putLong(key, value).apply();
    }

    public long getLong(String key) {
        return mSp.getLong(key, 0);
    }

    public void remove(String key) {
        mSp.edit().remove(key).apply();
    }
}
