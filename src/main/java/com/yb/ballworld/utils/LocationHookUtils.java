/*
 * Wraps the location system service in dynamic proxies so that calls to it are logged, including
 * which code asked for location updates. init proxies the binder interface inside the current
 * LocationManager. It then replaces the location entry in the platform's service-fetcher map, so
 * each LocationManager later returned by that fetcher is wrapped as well. ILocationManagerProxy
 * logs each method name and walks the stack on requestLocationUpdates to find the first frame
 * after LocationManager before forwarding the call. Each failing reflection step is printed and
 * skipped.
 */
package com.yb.ballworld.utils;

import android.content.Context;
import android.location.LocationManager;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;

public class LocationHookUtils {
    public static void init(Context context) {
        try {
            android.location.LocationManager lm = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // The manager obtained now is hooked directly; managers fetched later are hooked by
            // LMCachedServiceFetcherProxy.
            hookLocationManager(lm);
            hookSystemServiceRegistry();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * hook 系统服务地址
     */
    public static void hookSystemServiceRegistry() {
        try {
            Class<?> mSystemServiceRegistryClass = Class.forName("android.app.SystemServiceRegistry");
            //增加Hook如下
            Object SYSTEM_SERVICE_FETCHERS = getField(mSystemServiceRegistryClass, null, "SYSTEM_SERVICE_FETCHERS");
            // The static fetcher map is read with a null instance; if it is not a HashMap nothing
            // is replaced.
            if (SYSTEM_SERVICE_FETCHERS instanceof HashMap) {
                HashMap<String, Object> fetcherMap = (HashMap<String, Object>) SYSTEM_SERVICE_FETCHERS;
                //oringinFetcher = LMCachedServiceFetcher
                Object oringinFetcher = fetcherMap.get(Context.LOCATION_SERVICE);

                Class<?> aClass = Class.forName("android.app.SystemServiceRegistry$ServiceFetcher");
                // The proxy implements the hidden ServiceFetcher interface and delegates to the
                // original fetcher.
                Object o = Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(), new Class[]{aClass}, new LMCachedServiceFetcherProxy(oringinFetcher));

                Object put = fetcherMap.put(Context.LOCATION_SERVICE, o);
                // put returns the replaced value, so comparing it with the fetcher that was
                // wrapped confirms that the right entry was swapped.
                if (put == oringinFetcher) {
                    Log.d("LocationTest", "hook success! ");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * hook LocationManager类成员mService的值
     * @param locationManager
     */
    private static void hookLocationManager(LocationManager locationManager) {
        try {
            //通过反射从locationmanager对象中获取字段值
            Class<?> mAMapLocationManagerClass = Class.forName("android.location.LocationManager");
            Object mLocationManager = getField(mAMapLocationManagerClass, locationManager, "mService");
            // Returns if mService is already a proxy driven by ILocationManagerProxy, so hooking
            // the same manager from both init and the fetcher does not stack proxies.
            if (mLocationManager != null && Proxy.isProxyClass(mLocationManager.getClass())
                    && Proxy.getInvocationHandler(mLocationManager) instanceof ILocationManagerProxy) {
                return;
            }

            //将获取locationmanager字段值的mLoctionManager对象进行替换，创建动态代理对象，并使用自定义的InvocationHandler处理其方法调用，方便与拦截
            Class<?> aClass = Class.forName("android.location.ILocationManager");
            // The proxy keeps the original binder object and is stored back into the same
            // manager's mService.
            Object o = Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(), new Class[]{aClass}, new ILocationManagerProxy(mLocationManager));

            //将生成的动态代理对象替换之前的字段对象
            setField(mAMapLocationManagerClass, locationManager, "mService", o);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过class反射对象获取clazz字段的字段值
     * （亦可以封装为泛型）
     * @param clazz
     * @param object
     * @param fieldName
     * @return
     * @throws Exception
     */
    private static Object getField(Class<?> clazz, Object object, String fieldName) throws Exception {
        // A null object reads a static field; the field must be declared on clazz itself, not
        // inherited.
        Field declaredField = clazz.getDeclaredField(fieldName);
        declaredField.setAccessible(true);
        Object o = declaredField.get(object);
        return o;
    }


    /**
     * 重新设置class的字段值
     * （亦可以封装为泛型处理）
     * @param clazz
     * @param object
     * @param fieldName
     * @param filedNewValue
     * @throws Exception
     */
    private static void setField(Class<?> clazz, Object object, String fieldName, Object filedNewValue) throws Exception {
        // Counterpart of getField; any exception propagates to the caller's catch.
        Field locationListeners = clazz.getDeclaredField(fieldName);
        locationListeners.setAccessible(true);
        locationListeners.set(object, filedNewValue);
    }

    /**
     * 针对hook的方法调用进行自定义处理
     */
    static class ILocationManagerProxy implements InvocationHandler {

        /**
         * The real ILocationManager object that every forwarded call goes to.
         */
        private Object mLocationManager;

        public ILocationManagerProxy(Object locationManager) {
            mLocationManager = locationManager;
        }
        /**
         * 方法调用处理
         *
         * @param proxy  代理对象
         * @param method 代理对象方法
         * @param args   代理对象方法参数
         * @return
         * @throws Throwable
         */
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            Log.d("LocationTest", method.getName());
            if (TextUtils.equals("requestLocationUpdates", method.getName())) {
                //在回调真实的 LocationManager.requestLocationUpdates 方法之前，通过线程栈找到 LocationManager 之后的第一个调用者。
                StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();

                // With fewer than three frames the call is not forwarded, and null is returned.
                if (stackTrace == null || stackTrace.length < 3) {
                    return null;
                }

                // This default frame is never logged; only a frame found by the loop below is
                // logged.
                StackTraceElement caller = stackTrace[2];
                boolean b = false;
                // Sets a flag on reaching a LocationManager frame and logs the first frame after
                // it that is not LocationManager, which is its caller: frames [proxy,
                // LocationManager.requestLocationUpdates, App.start] yield App.start.
                for (int i = 0; i < stackTrace.length; i++) {
                    StackTraceElement stackTraceElement = stackTrace[i];
                    if (TextUtils.equals(stackTraceElement.getClassName(), "android.location.LocationManager")) {
                        b = true;
                    } else {
                        if (b && !TextUtils.equals(stackTraceElement.getClassName(), "android.location.LocationManager")) {
                            caller = stackTraceElement;
                            String sCaller = caller.getClassName() + "." + caller.getMethodName();
                            // args is printed with the array's default toString, not its elements.
                            Log.d("LocationTest", "invoker is " + sCaller + "(" + args + ")");
                            break;
                        }
                    }
                }
            }
            // Unwrapping InvocationTargetException lets the proxy's caller see the service's own
            // exception instead of the reflection wrapper.
            try {
                return method.invoke(mLocationManager, args);
            } catch (InvocationTargetException e) {
                throw e.getCause() != null ? e.getCause() : e;
            }
        }
    }

    /**
     * hook对象创建代理对象，当访问这个对象到哟个方法的时候都会触发代理的invoke方法
     */
    public static class LMCachedServiceFetcherProxy implements InvocationHandler {
        /**
         * The platform's original fetcher, which receives every call.
         */
        private Object mLMCachedServiceFetcher;

        public LMCachedServiceFetcherProxy(Object oringinFetcher) {
            mLMCachedServiceFetcher = oringinFetcher;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // 如果是调用了getService，参数和方法都不变，几乎都是这样的
            if (TextUtils.equals(method.getName(), "getService")) {
                // 使用原来的对象调用原来的方法
                // 得到LocationManager返回
                Object sLocationManager = method.invoke(mLMCachedServiceFetcher, args);
                // Each fetched LocationManager is hooked. A manager that the fetcher caches and that
                // is already wrapped is left as it is.
                if (sLocationManager instanceof LocationManager) {
                    hookLocationManager((LocationManager) sLocationManager);
                }
                // The manager is returned whether or not it was hooked.
                return sLocationManager;
            }
            // Other fetcher methods are forwarded unchanged.
            return method.invoke(mLMCachedServiceFetcher, args);
        }
    }
}
