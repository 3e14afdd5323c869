/*
 * Manages the domain list through DomainDataManager on one background thread. requestDomains loads
 * cached domains when none are valid, probes every open domain with an HTTP request, sorts, picks
 * the current domain and caches the list, then calls back on the main thread.
 * updateLastCacheDomainBeanList merges a pushed JSON list into both the valid list and
 * DomainCacheManager, and clearCache empties storage and memory. Config supplies the probe timeout
 * and whether pickDomain prefers weight or delay.
 */
package com.ralnoria.tydomain.provider;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnoria.tydomain.provider.bean.DomainBean;
import com.ralnoria.tydomain.provider.cache.CacheUtils;
import com.ralnoria.tydomain.provider.cache.DomainCacheManager;
import com.ralnoria.tydomain.provider.callback.Callback;
import com.ralnoria.tydomain.provider.config.Config;
import com.ralnoria.tydomain.provider.entity.DomainEntity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 域名 SDK 入口：缓存/下发的域名经探测排序后选出当前域名（DomainDataManager.getCurrDomain）
 */
public class TYDomainProviderSDK {

    private static final Config CONFIG = new Config();
    /**
     * A single thread runs the requests one after another, so overlapping requestDomains calls
     * never probe the list at the same time.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static Config getConfig() {
        return CONFIG;
    }

    /**
     * 开启后按权重（大者优先）选可用域名，否则按探测耗时（小者优先）
     */
    public static void setWeightFlag(boolean weightFlag) {
        CONFIG.setWeightFlag(weightFlag);
    }

    /**
     * 载入缓存域名，逐个探测后选出当前域名并保存；完成后在主线程回调
     */
    public static void requestDomains(Callback<Void> callback) {
        EXECUTOR.execute(() -> {
            DomainDataManager manager = DomainDataManager.getInstance();
            // The cached list is loaded only when no domain is valid in memory.
            if (manager.getValidDomainCount() == 0) manager.loadValidCacheDomain();
            for (DomainEntity entity : manager.getValidDomainList()) {
                // Closed domains are not probed and keep their earlier state.
                if (entity.isOpenFlag()) checkDomain(entity);
            }
            manager.sortValidDomainList();
            manager.setCurrDomain(pickDomain(manager.getValidDomainList()));
            manager.cacheDomain();
            // A null callback is allowed; the callback always receives null as its Void value.
            if (callback != null) MAIN.post(() -> callback.onCallback(null));
        });
    }

    /**
     * 推送下发的域名列表（DomainBean 的 JSON 数组），并入有效域名并缓存
     */
    public static void updateLastCacheDomainBeanList(String content) {
        try {
            List<DomainBean> beans = new Gson().fromJson(content, new TypeToken<List<DomainBean>>() {
            }.getType());
            // Gson yields null for null or empty content, so that case changes nothing; malformed
            // JSON is caught below.
            if (beans == null) return;
            List<DomainEntity> list = new ArrayList<>();
            for (DomainBean bean : beans) {
                // Entries without an address are skipped, so the managers never get an entity with
                // an empty domain.
                if (bean != null && !TextUtils.isEmpty(bean.getDomain())) list.add(new DomainEntity(bean));
            }
            DomainDataManager.getInstance().addValidDomainList(list);
            DomainCacheManager.getInstance().addDomainList(list);
            DomainDataManager.getInstance().cacheDomain();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearCache() {
        CacheUtils.clear();
        DomainCacheManager.getInstance().clear();
        DomainDataManager.getInstance().clearDomain();
        DomainDataManager.getInstance().setCurrDomain(null);
    }

    private static void checkDomain(DomainEntity entity) {
        long start = System.currentTimeMillis();
        boolean ok = false;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(entity.getDomain()).openConnection();
            conn.setConnectTimeout(CONFIG.getTimeout());
            conn.setReadTimeout(CONFIG.getTimeout());
            // Any HTTP status counts as reachable, even an error status; only a connection
            // failure, read failure or timeout marks the domain down.
            ok = conn.getResponseCode() > 0;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) conn.disconnect();
        }
        entity.setTested(true);
        entity.setNetState(ok);
        entity.setState(ok);
        // The delay is measured whether or not the probe worked, so a timed-out domain carries
        // roughly the timeout value.
        entity.setDelayTime(System.currentTimeMillis() - start);
    }

    private static DomainEntity pickDomain(List<DomainEntity> list) {
        DomainEntity best = null;
        for (DomainEntity e : list) {
            if (!e.isState() || !e.isOpenFlag()) continue;
            // Example with the weight flag off: open, working domains at 120 ms and 80 ms pick the
            // 80 ms one; with it on, weights 5 and 3 pick the weight-5 one. Ties keep the earlier
            // entry of the sorted list.
            if (best == null || (CONFIG.isWeightFlag() ? e.getWeight() > best.getWeight() : e.getDelayTime() < best.getDelayTime())) {
                best = e;
            }
        }
        // When no domain is both open and working, the first of the list is still returned, so a
        // non-empty list always yields a current domain.
        return best != null ? best : list.isEmpty() ? null : list.get(0);
    }
}
