// Replaces SkinCompatManager of skin-support (renamed com.github.skin.support); a replacement written from the app's calls.
package com.github.skin.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.github.skin.support.content.res.SkinCompatResources;
import com.github.skin.support.utils.SkinPreference;
import com.github.skin.support.widget.SkinCompatSupportable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads a skin through a registered loader strategy (on a worker thread), stores it in
 * SkinPreference, and then calls applySkin() on every SkinCompatSupportable view of the watched
 * activities and on the activities themselves.
 */
public class SkinCompatManager {
    private static final SkinCompatManager INSTANCE = new SkinCompatManager();
    private final SparseArray<SkinLoaderStrategy> strategies = new SparseArray<>();
    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;

    public static SkinCompatManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only sets up the context and preferences here; skin-support also registers activity
     * lifecycle callbacks, whereas here an activity gets skin updates only after it is passed to
     * watch.
     */
    public static SkinCompatManager withoutActivity(Application application) {
        INSTANCE.init(application);
        return INSTANCE;
    }

    public void init(Context c) {
        if (context == null) {
            context = c.getApplicationContext();
            SkinPreference.init(context);
        }
    }

    public SkinCompatManager addStrategy(SkinLoaderStrategy strategy) {
        strategies.put(strategy.getType(), strategy);
        return this;
    }

    /** Watches this activity for skin changes. */
    public void watch(Activity activity) {
        init(activity);
        for (WeakReference<Activity> r : activities) if (r.get() == activity) return;
        activities.add(new WeakReference<>(activity));
    }

    /** Loads the skin saved in SkinPreference again (after a restart). */
    public void loadSkin() {
        SkinPreference p = SkinPreference.getInstance();
        if (!p.isDefaultSkin()) loadSkin(p.getSkinName(), null, p.getSkinStrategy());
    }

    public void loadSkin(String skinName, SkinLoaderListener listener, int strategy) {
        SkinLoaderStrategy s = strategies.get(strategy);
        if (listener != null) listener.onStart();
        if (s == null || context == null) {
            if (listener != null) listener.onFailed("no loader strategy " + strategy);
            return;
        }
        new Thread(() -> {
            String loaded = s.loadSkinInBackground(context, skinName);
            main.post(() -> {
                if (loaded == null) {
                    if (listener != null) listener.onFailed("cannot load skin " + skinName);
                    return;
                }
                SkinPreference.getInstance().setSkin(loaded, strategy);
                notifyUpdateSkin();
                if (listener != null) listener.onSuccess();
            });
        }, "skin-loader").start();
    }

    public void restoreDefaultTheme() {
        SkinCompatResources.getInstance().reset();
        SkinPreference.getInstance().setSkin("", -1);
        notifyUpdateSkin();
    }

    public void notifyUpdateSkin() {
        for (WeakReference<Activity> r : new ArrayList<>(activities)) {
            Activity a = r.get();
            if (a == null) {
                activities.remove(r);
                continue;
            }
            apply(a.getWindow().getDecorView());
            if (a instanceof SkinCompatSupportable) ((SkinCompatSupportable) a).applySkin();
        }
    }

    private static void apply(View v) {
        if (v instanceof SkinCompatSupportable) ((SkinCompatSupportable) v).applySkin();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) apply(((ViewGroup) v).getChildAt(i));
    }

    /** Turns a skin name into loaded skin resources; returns the name, or null when it failed. */
    public interface SkinLoaderStrategy {
        String loadSkinInBackground(Context context, String skinName);

        int getType();
    }

    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }
}
