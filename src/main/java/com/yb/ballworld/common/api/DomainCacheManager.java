/*
 * Works out the backend base URL on every call instead of caching it: the system property override
 * first, then the domain provider. BaseHttpApi reads it for each request, so a domain switch in
 * the provider takes effect at once.
 */
package com.yb.ballworld.common.api;

import android.text.TextUtils;

import com.ralnoria.tydomain.provider.DomainDataManager;
import com.ralnoria.tydomain.provider.entity.DomainEntity;

/**
 * The backend address the API classes use. The system property douqiu.baseUrl (for example
 * http://127.0.0.1:8080) wins when set; otherwise it is the domain provider's current domain, or
 * the first valid one when none is current.
 */
public class DomainCacheManager {
    public static final String KEY_BASE_URL = "douqiu.baseUrl";

    /**
     * volatile makes other threads see a fully built instance under the double-checked locking
     * below.
     */
    private static volatile DomainCacheManager instance;

    public static DomainCacheManager getInstance() {
        if (instance == null) {
            synchronized (DomainCacheManager.class) {
                if (instance == null) {
                    instance = new DomainCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Base URL without a trailing slash; empty when no domain is known.
     */
    public String getBaseUrl() {
        String url = System.getProperty(KEY_BASE_URL);
        if (TextUtils.isEmpty(url)) {
            DomainEntity domain = DomainDataManager.getInstance().getCurrDomain();
            if (domain == null) {
                // getValidDomain(0) can also give null; url then stays null and the empty result
                // below follows.
                domain = DomainDataManager.getInstance().getValidDomain(0);
            }
            url = domain == null ? null : domain.getDomain();
        }
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Strips one trailing slash so callers can append paths that start with "/". Only one
        // slash is removed: a value ending in "//" keeps one.
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /**
     * The site address sent as Referer when playing video.
     */
    public String getVideoPlayUrl() {
        // The same address as the API base.
        return getBaseUrl();
    }
}
