/*
 * Looks up a router service by path once and keeps it in a concurrent map, so later calls for the
 * same path reuse the same instance.
 */
package com.yb.ballworld.baselib.provider;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 按路由路径取服务（IProvider），取到后缓存；路径没有对应服务时为 null
 */
public class RouteProviderManager {

    private static final Map<String, Object> PROVIDERS = new ConcurrentHashMap<>();

    public static <T> T provide(Class<T> clazz, String path) {
        Object provider = PROVIDERS.get(path);
        if (provider == null) {
            provider = ARouter.getInstance().build(path).navigation();
            // Returns before caching because ConcurrentHashMap rejects null values, so an unknown
            // path is looked up again on every call.
            if (provider == null) return null;
            PROVIDERS.put(path, provider);
        }
        // Throws ClassCastException if the cached object is not a clazz. Two threads that miss at
        // once may both navigate, and the later put wins.
        return clazz.cast(provider);
    }
}
