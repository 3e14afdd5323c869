/*
 * Persists the valid domain list as Gson JSON under one key of a private SharedPreferences file
 * named ty_domain, reached through the context from AppUtils.
 */
package com.ralnoria.tydomain.provider.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnoria.tydomain.provider.entity.DomainEntity;
import com.yb.ballworld.baselib.utils.AppUtils;

import java.util.List;

/**
 * 有效域名列表的本地缓存（JSON 存于 SharedPreferences）
 */
public class CacheUtils {

    private static final String KEY = "valid_domain_list";

    private static SharedPreferences sp() {
        return AppUtils.getContext().getSharedPreferences("ty_domain", Context.MODE_PRIVATE);
    }

    public static void saveValidDomain(List<DomainEntity> list) {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        sp().edit().putString(KEY, new Gson().toJson(list)).apply();
    }

    /**
     * 没有缓存或解析失败为 null
     */
    public static List<DomainEntity> loadValidDomain() {
        try {
            // A missing key gives Gson a null string, which it turns into null rather than an
            // empty list.
            return new Gson().fromJson(sp().getString(KEY, null), new TypeToken<List<DomainEntity>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void clear() {
        // Clears every key of the file, not only the list.
        sp().edit().clear().apply();
    }
}
