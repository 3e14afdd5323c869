/*
 * Fetches three start-up values and keeps them for the rest of the app: the server clock offset
 * and the raw resource config in static fields, and the sign key settings in SignKeyHelper. Each
 * request is fire-and-forget: errors are swallowed and the previous value stays in place.
 */
package com.yb.ballworld.common.api;

import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;

/**
 * Start-up requests: server time, resource config and the chat sign key.
 */
public class ResourceConfigApi extends BaseHttpApi {
    public static final String URL_SERVER_TIME = "/qiutx-support/v1/server/time";
    public static final String URL_RESOURCE_CONFIG = "/qiutx-support/v1/resource/config";
    public static final String URL_SIGN_KEY = "/qiutx-support/v1/sign/key";

    /** Server clock minus device clock (ms), from the last server time answer. */
    private static volatile long serverTimeOffset;
    /**
     * volatile so a value written by the request's subscriber is seen by readers on other threads.
     */
    private static volatile String resourceConfig;

    /**
     * The server's current time (ms): the device clock corrected by the last server time answer,
     * the device clock alone before one arrived.
     */
    public static long getCurrentServerTime() {
        return System.currentTimeMillis() + serverTimeOffset;
    }

    /** The resource config data the backend last sent, as JSON text; null before. */
    public static String getResourceConfigData() {
        return resourceConfig;
    }

    public Disposable getServerTime() {
        // Taken before sending so the round trip can be split in half.
        long start = System.currentTimeMillis();
        // The offset compares the server time with the midpoint of sending and receiving. Example:
        // sent at 1000, answered at 1200, server time 5100 gives 5100 - 1100 = 4000.
        return getApi(RxHttp.get(getBaseUrl() + URL_SERVER_TIME))
                .asResponse(Long.class)
                .subscribe(time -> serverTimeOffset = time - (start + System.currentTimeMillis()) / 2,
                        (OnError) e -> {
                        });
    }

    public Disposable getResourceConfig() {
        // Stored as text; parsing it is left to the readers.
        return getApi(RxHttp.get(getBaseUrl() + URL_RESOURCE_CONFIG))
                .asResponse(String.class)
                .subscribe(data -> resourceConfig = data, (OnError) e -> {
                });
    }

    public Disposable getSignKey() {
        // Errors are ignored, so the helper holds null until one call succeeds.
        return getApi(RxHttp.get(getBaseUrl() + URL_SIGN_KEY))
                .asResponse(SignKeyData.class)
                .subscribe(data -> SignKeyHelper.getInstance().setSignKey(data), (OnError) e -> {
                });
    }
}
