// Stand-in for Postcard of ARouter (com.alibaba.android.arouter), written from the app's calls.
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A route path with extras and intent flags. navigation() starts the routed activity (extras,
 * flags, NEW_TASK when the context is no activity), returns a new fragment with the extras as
 * arguments, or returns the routed provider; an unknown path returns null.
 */
public final class Postcard {
    private final String path;
    private final Bundle extras = new Bundle();
    private int flags;
    private boolean greenChannel;

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Bundle getExtras() {
        return extras;
    }

    public int getFlags() {
        return flags;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Postcard withLong(String key, long value) {
        extras.putLong(key, value);
        return this;
    }

    public Postcard withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public Postcard withSerializable(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    public Postcard withParcelable(String key, Parcelable value) {
        extras.putParcelable(key, value);
        return this;
    }

    public Postcard withStringArrayList(String key, ArrayList<String> value) {
        extras.putStringArrayList(key, value);
        return this;
    }

    public Postcard withParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
        extras.putParcelableArrayList(key, value);
        return this;
    }

    public Postcard withFlags(int flag) {
        flags = flag;
        return this;
    }

    /** No interceptors run in this stand-in; the flag is only kept. */
    public Postcard greenChannel() {
        greenChannel = true;
        return this;
    }

    public Object navigation() {
        return navigation(null);
    }

    public Object navigation(Context context) {
        return go(context, -1);
    }

    public void navigation(Activity activity, int requestCode) {
        go(activity, requestCode);
    }

    private Object go(Context context, int requestCode) {
        Class<?> c = ARouter.target(path);
        Context ctx = context != null ? context : ARouter.getContext();
        if (c == null) {
            // An unknown path is only logged here; ARouter itself also hands the postcard to a
            // navigation callback's onLost or, failing that, to a registered DegradeService.
            Log.w("ARouter", "no route for path " + path);
            return null;
        }
        if (Activity.class.isAssignableFrom(c)) {
            Intent i = new Intent(ctx, c).putExtras(extras).addFlags(flags);
            if (!(ctx instanceof Activity)) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Runnable start = () -> {
                if (requestCode >= 0 && ctx instanceof Activity) ((Activity) ctx).startActivityForResult(i, requestCode);
                else ctx.startActivity(i);
            };
            if (Looper.myLooper() == Looper.getMainLooper()) start.run();
            else new Handler(Looper.getMainLooper()).post(start);
            return null;
        }
        if (IProvider.class.isAssignableFrom(c)) return ARouter.provider(c, ctx);
        try {
            // Any other routed class is built here with its no-argument constructor; ARouter does
            // this only for fragments, broadcast receivers and content providers, and returns null
            // for other route types.
            Object o = c.getDeclaredConstructor().newInstance();
            if (o instanceof androidx.fragment.app.Fragment) ((androidx.fragment.app.Fragment) o).setArguments(extras);
            else if (o instanceof android.app.Fragment) ((android.app.Fragment) o).setArguments(extras);
            return o;
        } catch (ReflectiveOperationException e) {
            Log.w("ARouter", "cannot create " + c + " for " + path, e);
            return null;
        }
    }
}
