// Replaces SkinSDCardLoader of skin-support (renamed com.github.skin.support); a replacement written from the app's calls.
package com.github.skin.support.load;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.github.skin.support.SkinCompatManager;
import com.github.skin.support.content.res.SkinCompatResources;

import java.io.File;

/** Loader strategy that reads a skin package (an apk of resources) from the file getSkinPath names. */
public abstract class SkinSDCardLoader implements SkinCompatManager.SkinLoaderStrategy {
    protected abstract String getSkinPath(Context context, String skinName);

    @Override
    public String loadSkinInBackground(Context context, String skinName) {
        String path = getSkinPath(context, skinName);
        if (path == null || !new File(path).isFile()) return null;
        try {
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
            if (info == null) return null;
            AssetManager am = AssetManager.class.getDeclaredConstructor().newInstance();
            AssetManager.class.getMethod("addAssetPath", String.class).invoke(am, path);
            Resources app = context.getResources();
            SkinCompatResources.getInstance().setupSkin(new Resources(am, app.getDisplayMetrics(), app.getConfiguration()), info.packageName);
            return skinName;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
