/*
 * Drives a repeating 5-second tick on the main looper once start is called. Each tick posts the
 * 5-second refresh event, and every 6th, 12th, 36th and 60th tick posts the 30-, 60-, 180- and
 * 300-second events. Every 60 seconds it restarts the push and IM services if they are not
 * running, and every 5 minutes it asks TYDomainProviderSDK to re-test the domains, whose callback
 * runs updateDomain on the main thread. The singleton keeps a live flag so a second start does
 * nothing until onFinish removes the pending tick.
 */
package com.pelrorex.douqiu.xmsport.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ralnoria.tydomain.provider.TYDomainProviderSDK;
import com.yb.ballworld.base.event.TimeToRefreshScoreDataEvent;
import com.yb.ballworld.common.api.DomainCacheManager;
import com.yb.ballworld.common.service.BaseService;

/**
 * The app's main-thread clock while it runs: posts KEY_REFRESH_RATE_5S/30S/60S/180S/300S, keeps
 * the IM and push services running, and re-tests the backend domains every 5 minutes.
 */
public class HandlerTimerService {
    private static final long TICK = 5000;
    private static HandlerTimerService instance;
    private static String domain;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean live;
    /**
     * Counts ticks since the first start and is never reset, so after onFinish and a new start the
     * multiples continue from the old count.
     */
    private long ticks;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            ticks++;
            post("KEY_REFRESH_RATE_5S");
            if (ticks % 6 == 0) post("KEY_REFRESH_RATE_30S");
            if (ticks % 12 == 0) {
                post("KEY_REFRESH_RATE_60S");
                if (!PushMessageService.isRunning()) BaseService.startService(context, PushMessageService.class);
                if (!IMMessageService.isRunning()) BaseService.startService(context, IMMessageService.class);
            }
            if (ticks % 36 == 0) post("KEY_REFRESH_RATE_180S");
            if (ticks % 60 == 0) {
                post("KEY_REFRESH_RATE_300S");
                TYDomainProviderSDK.requestDomains(v -> updateDomain());
            }
            // Re-posting at the end schedules the next tick; onFinish breaks this chain by
            // removing the pending callback.
            handler.postDelayed(this, TICK);
        }
    };

    private HandlerTimerService(Context context) {
        // Keeps the application context so the singleton does not hold on to an Activity passed
        // in.
        this.context = context.getApplicationContext();
    }

    public static synchronized HandlerTimerService getInstance(Context context) {
        if (instance == null) instance = new HandlerTimerService(context);
        return instance;
    }

    private static void post(String key) {
        LiveEventBus.get(key, TimeToRefreshScoreDataEvent.class).post(new TimeToRefreshScoreDataEvent());
    }

    public void start() {
        if (live) return;
        live = true;
        // Records the base URL at start as the reference that updateDomain compares against.
        domain = DomainCacheManager.getInstance().getBaseUrl();
        handler.postDelayed(tick, TICK);
    }

    public boolean isLive() {
        return live;
    }

    /**
     * Stops the clock (the app is closing).
     */
    public void onFinish() {
        live = false;
        handler.removeCallbacks(tick);
    }

    /**
     * After the domains were re-tested: when the backend moved to another domain, the score data
     * is loaded again from it.
     */
    public static void updateDomain() {
        String url = DomainCacheManager.getInstance().getBaseUrl();
        // A null reference means start never ran, so that call only records the URL and posts no
        // refresh.
        if (domain != null && !domain.equals(url)) {
            LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class).post(new TimeToRefreshScoreDataEvent());
        }
        domain = url;
    }
}
