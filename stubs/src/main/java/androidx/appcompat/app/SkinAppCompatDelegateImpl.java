// Replaces SkinAppCompatDelegateImpl of skin-support (androidx.appcompat.app); a replacement written from the app's calls.
package androidx.appcompat.app;

import android.app.Activity;

import com.github.skin.support.SkinCompatManager;

import java.util.WeakHashMap;

/** One AppCompatDelegate per activity; the activity is watched for skin changes. */
public final class SkinAppCompatDelegateImpl {
    private static final WeakHashMap<Activity, AppCompatDelegate> DELEGATES = new WeakHashMap<>();

    private SkinAppCompatDelegateImpl() {
    }

    public static AppCompatDelegate get(Activity activity, AppCompatCallback callback) {
        AppCompatDelegate d = DELEGATES.get(activity);
        if (d == null) {
            d = AppCompatDelegate.create(activity, callback);
            DELEGATES.put(activity, d);
            SkinCompatManager.getInstance().watch(activity);
        }
        return d;
    }
}
