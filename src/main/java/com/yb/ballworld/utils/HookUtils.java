/*
 * Replaces the WifiManager's hidden binder interface with a dynamic proxy that caches the result
 * of getConnectionInfo for 60 seconds. The cached WifiInfo is kept as JSON, together with its
 * timestamp, in a multi-process SharedPreferences file. hookNet must run first, because it stores
 * the context that getSharedPreference needs, installs the proxy and clears a stale cache. Every
 * other interface method passes straight through to the real service object. resetData zeroes the
 * persisted timestamp and JSON, so once more than 60 s have passed since boot the next
 * getConnectionInfo queries the real service.
 */
package com.yb.ballworld.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.yb.ballworld.common.utils.JsonUtil;
import com.yb.ballworld.multiprocess.MmkvMultiProcessSpUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class HookUtils {

    /**
     * Set by hookNet and used by getSharedPreference, so no preferences can be opened before
     * hookNet runs.
     */
    private static Context mContext;

    private static SharedPreferences mSharedPreferences;

    /**
     * Time of the last real query on the elapsedRealtime clock, reloaded from preferences on each
     * getConnectionInfo call.
     */
    private static volatile Long initTime = 0L;

    /**
     * In-memory copy of the cached WifiInfo, shared by all threads of this process.
     */
    private static volatile WifiInfo wifiInfo;


    public static void hookNet(Context context) {
        mContext = context;
        Field field;
        Class<?> aClass = null;
        try {
            // The hidden interface and the WifiManager field holding it are looked up by
            // reflection; if either lookup fails nothing is hooked.
            aClass = Class.forName("android.net.wifi.IWifiManager");
            field = WifiManager.class.getDeclaredField("mService");
            field.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
            field = null;
            Log.e("HookUtils", e.toString());

        }
        if (field != null && aClass != null) {
            try {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                Object o = field.get(wifiManager);
                InvocationHandler invocationHandler = new IWMInvocationHandler(o);
                // The proxy implements the hidden interface and is written back into this
                // WifiManager's mService, so calls through this manager reach
                // IWMInvocationHandler.
                Object o1 = Proxy.newProxyInstance(aClass.getClassLoader(), new Class[]{aClass}, invocationHandler);
                field.set(wifiManager, o1);
                Log.e("HookUtils", "wifiManager hook success");
                if (mSharedPreferences == null) {
                    mSharedPreferences = getSharedPreference();
                }
                // This local shadows the static initTime field.
                Long initTime = mSharedPreferences.getLong("initTime", 0L);
                // Clears the persisted cache when no timestamp was stored or the stored one is
                // more than 60 s old on the since-boot clock.
                if (initTime == 0 || (SystemClock.elapsedRealtime() - initTime) > 60000) {
                    mSharedPreferences.edit().putLong("initTime", 0L).apply();
                    mSharedPreferences.edit().putString("wifiInfo", "").apply();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Forwards calls to the real service object and answers getConnectionInfo from the cache while
     * it is fresh.
     */
    private static class IWMInvocationHandler implements InvocationHandler {

        private Object real;

        public IWMInvocationHandler(Object real) {
            this.real = real;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            Object retValue;
            Thread mProxyThread = Thread.currentThread();
            String mProxyThreadName = mProxyThread.getName();
            if (mSharedPreferences == null) {
                mSharedPreferences = getSharedPreference();
            }

            if (method.getName().equals("getConnectionInfo")) {
                // Locking on the class makes the read, check and refresh one step for all threads
                // of this process; other processes share only the preferences file.
                synchronized (HookUtils.class) {
                    long current = SystemClock.elapsedRealtime();
                    initTime = mSharedPreferences.getLong("initTime", 0L);
                    Log.e("HookUtils", "initTime=" + String.valueOf(initTime));
                    // The persisted JSON is parsed only while the in-memory value is still null; a
                    // parse failure leaves it null.
                    if (wifiInfo == null) {
                        String pWifiInfo = mSharedPreferences.getString("wifiInfo", "");
                        try {
                            if (!TextUtils.isEmpty(pWifiInfo)) {
                                wifiInfo = JsonUtil.jsonToObject(pWifiInfo, WifiInfo.class);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Within the 60 s window the cached value, possibly null, is returned.
                    // Example: stored 10 000 and now 75 000 gives 65 000 > 60 000, so the real
                    // service is queried. The second test catches a timestamp saved before a
                    // reboot, since elapsedRealtime restarts at zero.
                    retValue = wifiInfo;

                    //60s
                    if ((current - initTime) > 60000 || current < initTime) {
                        //60s以上,才重新获取
                        retValue = method.invoke(real, args);
                        // The fresh result replaces the in-memory cache even when it is null, but
                        // only a non-null result is written as JSON.
                        wifiInfo = (WifiInfo) retValue;
                        initTime = current;
                        mSharedPreferences.edit().putLong("initTime", initTime).apply();
                        if (retValue != null)
                            mSharedPreferences.edit().putString("wifiInfo", JsonUtil.toJsonStr(retValue)).apply();

                    }

                    return retValue;
                }
            }
            // All other interface methods are forwarded unchanged.
            retValue = method.invoke(real, args);
            return retValue;
        }
    }

    /**
     * Does nothing until hookNet or a proxied call has opened the preferences.
     */
    public static void resetData() {
        if (mSharedPreferences != null) {
            mSharedPreferences.edit().putString("wifiInfo", "").apply();
            mSharedPreferences.edit().putLong("initTime", 0L).apply();
        }
    }

    /**
     * Relies on mContext having been set by hookNet.
     */
    private static SharedPreferences getSharedPreference() {
        return MmkvMultiProcessSpUtil.getSharedPreferences(mContext, "My_ConnectionInfo", Context.MODE_PRIVATE);
    }

    private static final int TIME_DIS = 60000;//60s回调

}
