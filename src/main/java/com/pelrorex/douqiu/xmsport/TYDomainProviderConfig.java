/*
 * Configures the domain SDK's timeout and starts its domain request in one static call.
 */
package com.pelrorex.douqiu.xmsport;

import android.app.Application;

import com.ralnoria.tydomain.provider.TYDomainProviderSDK;

/**
 * Starts the domain provider behind the backend base URL (common.api.DomainCacheManager): it
 * probes the cached domains and picks the current one. Domains arrive later by push.
 */
public class TYDomainProviderConfig {
    /** probe timeout, ms */
    private static final int TIMEOUT = 5000;

    public static void init(Application application) {
        // Set before the request so that the timeout applies to it.
        TYDomainProviderSDK.getConfig().setTimeout(TIMEOUT);
        TYDomainProviderSDK.requestDomains(null);
    }
}
