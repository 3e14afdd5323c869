/*
 * Process-wide map from exact address text to DomainEntity, filled by TYDomainProviderSDK when
 * domains are pushed and emptied by its clearCache.
 */
package com.ralnoria.tydomain.provider.cache;

import android.text.TextUtils;

import com.ralnoria.tydomain.provider.entity.DomainEntity;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 按地址索引的已知域名（含缓存载入的），用于按地址查回其状态
 */
public class DomainCacheManager {

    private static final DomainCacheManager INSTANCE = new DomainCacheManager();
    private final Map<String, DomainEntity> domains = new ConcurrentHashMap<>();

    public static DomainCacheManager getInstance() {
        return INSTANCE;
    }

    public void addDomainList(List<DomainEntity> list) {
        if (list == null) return;
        for (DomainEntity e : list) {
            // A later entity with the same address replaces the earlier one; keys are the exact
            // string, not DomainEntity.equals, so a change of case or a trailing slash makes a
            // separate entry.
            if (e != null && !TextUtils.isEmpty(e.getDomain())) domains.put(e.getDomain(), e);
        }
    }

    public DomainEntity getDomain(String domain) {
        // ConcurrentHashMap rejects null keys, hence the explicit null check.
        return domain == null ? null : domains.get(domain);
    }

    public void clear() {
        domains.clear();
    }
}
