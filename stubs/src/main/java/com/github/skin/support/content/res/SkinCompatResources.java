// Replaces SkinCompatResources of skin-support (renamed com.github.skin.support); a replacement written from the app's calls.
package com.github.skin.support.content.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Resolves colours and drawables: from the loaded skin package (the resource with the same type and
 * name as the app's), else from the app's own resources.
 */
public class SkinCompatResources {
    private static final SkinCompatResources INSTANCE = new SkinCompatResources();
    private Resources skinResources;
    private String skinPackage;

    public static SkinCompatResources getInstance() {
        return INSTANCE;
    }

    /** Uses these resources (of this package) as the skin; null goes back to the app's own. */
    public void setupSkin(Resources resources, String packageName) {
        skinResources = resources;
        skinPackage = packageName;
    }

    public void reset() {
        setupSkin(null, null);
    }

    public boolean isDefaultSkin() {
        return skinResources == null;
    }

    private int skinId(Context context, int resId) {
        if (skinResources == null) return 0;
        try {
            Resources r = context.getResources();
            return skinResources.getIdentifier(r.getResourceEntryName(resId), r.getResourceTypeName(resId), skinPackage);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    public static int getColor(Context context, int resId) {
        int id = INSTANCE.skinId(context, resId);
        return id != 0 ? INSTANCE.skinResources.getColor(id, null) : ContextCompat.getColor(context, resId);
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        int id = INSTANCE.skinId(context, resId);
        return id != 0 ? INSTANCE.skinResources.getColorStateList(id, null) : ContextCompat.getColorStateList(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        int id = INSTANCE.skinId(context, resId);
        return id != 0 ? INSTANCE.skinResources.getDrawable(id, null) : ContextCompat.getDrawable(context, resId);
    }
}
