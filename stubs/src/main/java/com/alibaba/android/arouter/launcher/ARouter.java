// Stand-in for ARouter of ARouter (com.alibaba.android.arouter), written from the app's calls.
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Router over the build-time route table com.alibaba.android.arouter.generated.RouteTable (path to
 * class, written by RouteProcessor from @Route). getInstance() throws until init() was called.
 */
public final class ARouter {
    private static volatile ARouter instance;
    private static Context appContext;
    private static Map<String, Class<?>> routes;
    private static final Map<Class<?>, IProvider> PROVIDERS = new HashMap<>();

    private ARouter() {
    }

    public static void init(Application application) {
        appContext = application;
        if (instance == null) instance = new ARouter();
    }

    public static ARouter getInstance() {
        // IllegalStateException here; ARouter throws its own InitException, a RuntimeException,
        // with this same message.
        if (instance == null) throw new IllegalStateException("ARouter::Init::Invoke init(context) first!");
        return instance;
    }

    public Postcard build(String path) {
        // Any path, even null or empty, gives a postcard here; ARouter throws for an empty path.
        return new Postcard(path);
    }

    public static Context getContext() {
        return appContext;
    }

    /** The class routed to this path, or null. */
    @SuppressWarnings("unchecked")
    public static synchronized Class<?> target(String path) {
        if (routes == null) {
            try {
                routes = (Map<String, Class<?>>) Class.forName("com.alibaba.android.arouter.generated.RouteTable").getField("ROUTES").get(null);
            } catch (ReflectiveOperationException e) {
                Log.w("ARouter", "no route table: " + e);
                routes = Collections.emptyMap();
            }
        }
        return routes.get(path);
    }

    /** The single instance of this provider class, init'd with the context on creation. */
    public static synchronized IProvider provider(Class<?> c, Context context) {
        IProvider p = PROVIDERS.get(c);
        if (p == null) {
            try {
                p = (IProvider) c.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create provider " + c, e);
            }
            PROVIDERS.put(c, p);
            p.init(context);
        }
        return p;
    }
}
