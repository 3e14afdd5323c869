/*
 * Translates the string codes the server sends for a material's play type, prophecy result, author
 * level and platform label into Chinese display text and Android drawable ids. Each lookup tests
 * constant.equals(arg), so a null or unknown code never throws. Text lookups fall through to ""
 * and icon lookups fall through to 0. Android never assigns 0 as a resource id, so callers can
 * test for it. The text and icon methods for one code family are written separately and do not all
 * handle the same set of codes.
 */
package com.dq17.ballworld.material.model.entity;

import com.yb.ballworld.information.R;

public class MaterialConfigUtil {

    /**
     * Play-type codes are not numbered in display order: "2" is 欧指 and "1" is 让球. getPlayTypeStr
     * and getBasketballPlayTypeStr both read these same codes.
     */
    public static final String OP_SPF = "2";
    public static final String YP_RQ = "1";
    public static final String DXQ = "3";
    public static final String TC1 = "4";
    public static final String JC = "5";

    /**
     * Codes "0" and "7" are both pending states but are handled differently. getProphecyResultStr
     * gives "" for both. getProphecyResultIcon gives 0 for "0", but for "7" it gives the same icon
     * as a black result.
     */
    public static final String PROPHECY_RESULT_0 = "0";//'赛果预测进行中，0空,
    public static final String PROPHECY_RESULT_1 = "1";//'赛果预测红'
    public static final String PROPHECY_RESULT_2 = "2";//'赛果预测红半'
    public static final String PROPHECY_RESULT_3 = "3";//'赛果预测黑'
    public static final String PROPHECY_RESULT_4 = "4";//'赛果预测黑半'
    public static final String PROPHECY_RESULT_5 = "5";//'赛果预测走盘'
    public static final String PROPHECY_RESULT_6 = "6";//'赛比赛腰斩取消'
    public static final String PROPHECY_RESULT_7 = "7";//'赛果预测未开赛，0空'

    public static String getPlayTypeStr(String playType) {
        if (OP_SPF.equals(playType)) {
            return "欧指";
        } else if (YP_RQ.equals(playType)) {
            return "让球";
        } else if (DXQ.equals(playType)) {
            return "大小球";
        } else if (TC1.equals(playType)) {
            return "2串1";
        } else if (JC.equals(playType)) {
            return "竞彩";
        }
        return "";
    }
    /**
     * Only codes "1" to "6" produce text. "0", "7", null and anything else return "", so
     * getProphecyResultStr("7") yields "".
     */
    public static String getProphecyResultStr(String result) {
        if (PROPHECY_RESULT_1.equals(result)) {
            return "红";
        } else if (PROPHECY_RESULT_2.equals(result)) {
            return "红半";
        } else if (PROPHECY_RESULT_3.equals(result)) {
            return "黑";
        } else if (PROPHECY_RESULT_4.equals(result)) {
            return "黑半";
        } else if (PROPHECY_RESULT_5.equals(result)) {
            return "走盘";
        } else if (PROPHECY_RESULT_6.equals(result)) {
            return "取消";
        }
        return "";
    }
    /**
     * Half results share the icon of their full result. "1" and "2" both give
     * icon_prophecy_result_win, while "3", "4" and "7" give icon_prophecy_result_wei. "0" and
     * unknown codes give 0.
     */
    public static int getProphecyResultIcon(String result) {
        if (PROPHECY_RESULT_1.equals(result)) {
            return R.drawable.icon_prophecy_result_win;
        } else if (PROPHECY_RESULT_2.equals(result)) {
            return R.drawable.icon_prophecy_result_win;
        } else if (PROPHECY_RESULT_3.equals(result)) {
            return R.drawable.icon_prophecy_result_wei;
        } else if (PROPHECY_RESULT_4.equals(result)) {
            return R.drawable.icon_prophecy_result_wei;
        } else if (PROPHECY_RESULT_5.equals(result)){
            return R.drawable.icon_prophecy_result_draw;
        } else if (PROPHECY_RESULT_6.equals(result)) {
            return R.drawable.icon_prophecy_result_cancel;
        } else if (PROPHECY_RESULT_7.equals(result)) {
            return R.drawable.icon_prophecy_result_wei;
        }
        return 0;
    }

    public static final String AUTHOR_LEVEL_LABEL_0 = "0";//初级专家
    public static final String AUTHOR_LEVEL_LABEL_1 = "1";//中级专家
    public static final String AUTHOR_LEVEL_LABEL_2 = "2";//高级专家
    public static final String AUTHOR_LEVEL_LABEL_3 = "3";//资深专家

    /**
     * Each code from "0" to "3" has both text here and a background in getLevelLabelIcon. Any
     * other value, null included, gives "" here and 0 there.
     */
    public static String getLevelLabelStr(String labelStr) {
        if (AUTHOR_LEVEL_LABEL_0.equals(labelStr)) {
            return "初级专家";
        } else if (AUTHOR_LEVEL_LABEL_1.equals(labelStr)) {
            return "中级专家";
        } else if (AUTHOR_LEVEL_LABEL_2.equals(labelStr)) {
            return "高级专家";
        } else if (AUTHOR_LEVEL_LABEL_3.equals(labelStr)) {
            return "资深专家";
        }
        return "";
    }
    public static int getLevelLabelIcon(String labelStr) {
        if (AUTHOR_LEVEL_LABEL_0.equals(labelStr)) {
            return R.drawable.bg_expert_level_type_junior;
        } else if (AUTHOR_LEVEL_LABEL_1.equals(labelStr)) {
            return R.drawable.bg_expert_level_type_intermediate;
        } else if (AUTHOR_LEVEL_LABEL_2.equals(labelStr)) {
            return R.drawable.bg_expert_level_type_advanced;
        } else if (AUTHOR_LEVEL_LABEL_3.equals(labelStr)) {
            return R.drawable.bg_expert_level_type_senior;
        }
        return 0;
    }

    /**
     * PLATFORM_LABEL_0 matches no branch in either platform lookup below. As a result "0" behaves
     * like an unknown code, giving empty text and icon 0.
     */
    public static final String PLATFORM_LABEL_0 = "0";
    public static final String PLATFORM_LABEL_1 = "1";
    public static final String PLATFORM_LABEL_2 = "2";
    public static final String PLATFORM_LABEL_3 = "3";

    public static String getPlatformLabelStr(String labelStr) {
        if (PLATFORM_LABEL_1.equals(labelStr)) {
            return "媒体大咖";
        } else if (PLATFORM_LABEL_2.equals(labelStr)) {
            return "职业球员";
        } else if (PLATFORM_LABEL_3.equals(labelStr)) {
            return "专业玩家";
        }
        return "";
    }

    public static int getPlatformLabelIcon(String labelStr) {
        if (PLATFORM_LABEL_1.equals(labelStr)) {
            return R.drawable.bg_platform_type_media;
        } else if (PLATFORM_LABEL_2.equals(labelStr)) {
            return R.drawable.bg_platform_type_player;
        } else if (PLATFORM_LABEL_3.equals(labelStr)) {
            return R.drawable.bg_platform_type_professional;
        }
        return 0;
    }


    //篮球玩法名称
    public static String getBasketballPlayTypeStr(String playType) {
        // Uses the same play-type codes as getPlayTypeStr but names two of them differently. For
        // example, "1" gives 让分 here and 让球 there, and "3" gives 总分 here and 大小球 there. "2", "4"
        // and "5" read the same in both methods.
        if (OP_SPF.equals(playType)) {
            return "欧指";
        } else if (YP_RQ.equals(playType)) {
            return "让分";
        } else if (DXQ.equals(playType)) {
            return "总分";
        } else if (TC1.equals(playType)) {
            return "2串1";
        } else if (JC.equals(playType)) {
            return "竞彩";
        }
        return "";
    }
}
