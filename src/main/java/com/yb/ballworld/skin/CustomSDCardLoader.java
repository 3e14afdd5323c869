/*
 * Skin loader that reads the package from the path SkinUpdateManager computes for its current skin
 * and ignores the requested skin name. Its type value is the strategy key that loadSkin is given.
 */
package com.yb.ballworld.skin;

import android.content.Context;

import com.github.skin.support.load.SkinSDCardLoader;

public class CustomSDCardLoader extends SkinSDCardLoader {

    public static final int SKIN_LOADER_STRATEGY_SDCARD = Integer.MAX_VALUE;

    @Override
    protected String getSkinPath(Context context, String skinName) {
        return SkinUpdateManager.getInstance().getFileSavePath();
    }

    @Override
    public int getType() {
        return SKIN_LOADER_STRATEGY_SDCARD;
    }
}
