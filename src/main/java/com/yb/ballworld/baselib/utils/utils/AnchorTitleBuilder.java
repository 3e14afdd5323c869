/*
 * Builds anchor section titles by pairing a display name with an icon chosen from the match type
 * string.
 */
package com.yb.ballworld.baselib.utils.utils;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.data.live.data.entity.TitleInfo;

/**
 * 主播分组标题（图标 + 名称）；类型 1 足球、2 篮球、3 棒球、5 网球，其他（如 14 新秀主播）为主播图标
 */
public class AnchorTitleBuilder {

    public static int getResIcon(String matchType) {
        if ("1".equals(matchType)) return R.mipmap.football;
        if ("2".equals(matchType)) return R.mipmap.basketball;
        if ("3".equals(matchType)) return R.mipmap.baseball;
        if ("5".equals(matchType)) return R.mipmap.tennis;
        // Null, unknown and other types such as "14" all fall through to the anchor icon.
        return R.drawable.ic_anchor_hot_anchor2;
    }

    public static TitleInfo createAnchor(String name, String matchType) {
        return new TitleInfo(getResIcon(matchType), name);
    }

    public static TitleInfo createBasketball() {
        // Reuses the type mapping, so this title always gets the basketball icon.
        return createAnchor("篮球", "2");
    }
}
