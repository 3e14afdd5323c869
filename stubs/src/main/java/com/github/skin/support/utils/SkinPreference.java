// Replaces SkinPreference of skin-support (renamed com.github.skin.support); a replacement written from the app's calls.
package com.github.skin.support.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The loaded skin's name and loader strategy, kept in SharedPreferences once a context is known. */
public class SkinPreference {
    private static final SkinPreference INSTANCE = new SkinPreference();
    private SharedPreferences prefs;
    private String skinName = "";
    private int strategy = -1;

    public static SkinPreference getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        if (INSTANCE.prefs != null) return;
        INSTANCE.prefs = context.getApplicationContext().getSharedPreferences("skin_support", Context.MODE_PRIVATE);
        INSTANCE.skinName = INSTANCE.prefs.getString("skin_name", "");
        INSTANCE.strategy = INSTANCE.prefs.getInt("skin_strategy", -1);
    }

    /** The loaded skin's name; "" for the app's own resources. */
    public String getSkinName() {
        return skinName;
    }

    public int getSkinStrategy() {
        return strategy;
    }

    public boolean isDefaultSkin() {
        return skinName.isEmpty();
    }

    public void setSkin(String name, int strategy) {
        this.skinName = name == null ? "" : name;
        this.strategy = strategy;
        if (prefs != null) prefs.edit().putString("skin_name", skinName).putInt("skin_strategy", strategy).apply();
    }
}
