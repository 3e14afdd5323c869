/*
 * Enum holding four resource ids per bottom tab. Declaration order is ordinal order, so values()
 * returns match, news, anchor, material, user.
 */
package com.pelrorex.douqiu.xmsport.entity;

import com.pelrorex.douqiu.R;
import com.yb.ballworld.baselib.utils.AppUtils;

/**
 * The bottom tabs of the main screen: title (the same texts as NavigationUtils.MainTab, which
 * events match by name), normal and selected icon, and the GIF played once on selection.
 */
public enum MainTab {
    /**
     * Any code that relies on values() or ordinal() depends on this order, and inserting a tab in
     * the middle shifts every later one.
     */
    match(R.string.title_match, R.drawable.main_tab_match_normal, R.drawable.main_tab_match_selected, R.drawable.main_tab_match_gif),
    news(R.string.title_information, R.drawable.main_tab_news_normal, R.drawable.main_tab_news_selected, R.drawable.main_tab_news_gif),
    anchor(R.string.title_live, R.drawable.main_tab_anchor_normal, R.drawable.main_tab_anchor_selected, R.drawable.main_tab_anchor_gif),
    material(R.string.title_materials, R.drawable.main_tab_material_normal, R.drawable.main_tab_material_selected, R.drawable.main_tab_material_gif),
    user(R.string.title_user, R.drawable.main_tab_user_normal, R.drawable.main_tab_user_selected, R.drawable.main_tab_user_gif);

    /**
     * Only resource ids are stored; the title becomes text in getName().
     */
    private final int nameRes;
    private final int normalImageRes;
    private final int selectImageRes;
    private final int selectGifRes;

    MainTab(int nameRes, int normalImageRes, int selectImageRes, int selectGifRes) {
        this.nameRes = nameRes;
        this.normalImageRes = normalImageRes;
        this.selectImageRes = selectImageRes;
        this.selectGifRes = selectGifRes;
    }

    public String getName() {
        // The text is resolved through AppUtils on every call rather than cached.
        return AppUtils.getString(nameRes);
    }

    public int getNormalImageRes() {
        return normalImageRes;
    }

    public int getSelectImageRes() {
        return selectImageRes;
    }

    public int getSelectGifRes() {
        return selectGifRes;
    }
}
