/*
 * Small shared helpers for the score screens: JSON decoding that returns null on empty input or
 * failure, color parsing with a fallback, picking a team's display name by type, and formatting a
 * ranking label in which null or "null" parts count as empty.
 */
package com.dq17.ballworld.score.common.utils;

import android.graphics.Color;
import android.text.TextUtils;

import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.JsonUtils;
import com.yb.ballworld.score.R;

import java.lang.reflect.Type;

public class Utils {
    /**
     * Returns null for null, empty or unparsable JSON, so callers must check for null rather than
     * catch an exception.
     */
    public static <T> T getData(String json, Type tClass) {
        try {
            if (json == null) {
                json = "";
            }
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            return JsonUtils.INSTANCE.fromJson(json, tClass);
        } catch (Exception e) {

            return null;
        }
    }

    public static int getParseColor(String color, int def_color) {
        int result = def_color;
        if (color == null) {
            return result;
        }
        try {
            // A leading '#' is added when the string has none: "ff0000" is parsed as "#ff0000".
            // Any value Color.parseColor rejects falls back to def_color.
            if (color.indexOf('#') >= 0) {
                result = Color.parseColor(color);
            } else {
                result = Color.parseColor("#" + color);
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 获取球队完整名
     *
     * @param type     1:AB1:BA2:T13:T2
     * @param name     球队1号名
     * @param other    球队2号名
     * @param name_all 球队完整名
     * @param DefCode  语言包
     * @return 设置球队完整名
     */
    public static String getName(int type, String name, String other, String name_all, int DefCode, int languageType) {
        // canSwitchLanguage returns true for every languageType, so the second branch runs only
        // when type is 1, and then it returns the first name.
        boolean isEnglish = canSwitchLanguage(languageType);
        if (type != 1 && isEnglish) {
            // Type 3 returns the full name if it is not blank, then the first name, then the
            // placeholder text.
            if (type == 3) {
                if (name_all != null && !name_all.trim().isEmpty()) {
                    return name_all;
                } else if (name != null) {
                    if (!TextUtils.isEmpty(name))
                        return name;
                }
                return AppUtils.getString(R.string.match_no_team_name_empty);
            }
            // 英语在后
            if (other == null || other.trim().isEmpty()) {
                if (name != null) {
                    if (!TextUtils.isEmpty(name))
                        return name;
                }
            } else {
                return other;
            }
            return AppUtils.getString(R.string.match_no_team_name_empty);
        } else {
            // 中文在前
            if (name == null) {
                return AppUtils.getString(R.string.match_no_team_name_empty);
            } else {
                if (TextUtils.isEmpty(name))
                    return AppUtils.getString(R.string.match_no_team_name_empty);
                else
                    return name;
            }

        }
    }

    /**
     * 判断是否使用英语
     */
    private static Boolean canSwitchLanguage(int languageType) {
        return true;
    }

    public static String getRankStr(String string1, String string2, String string3) {
        // Null or "null" in any case becomes empty, and only the middle value is trimmed before
        // the check.
        string1 = getDefaultStr(string1);
        string2 = getDefaultStr(string2).trim();
        string3 = getDefaultStr(string3);
        // An empty middle value gives "". A middle value with at least one non-empty neighbour
        // fills the three-argument resource, and one with neither uses the bracketed form holding
        // only the middle value.
        if (!TextUtils.isEmpty(string2)) {
            if (!TextUtils.isEmpty(string1) || !TextUtils.isEmpty(string3)) {
                return AppUtils.getContext().getString(R.string.func_score_rank, string1, string2, string3);
            } else {
                return "排名[" + string2 + "]";
            }
        } else {
            return "";
        }
    }

    public static String getDefaultStr(String str) {
        return (str == null || "null".equalsIgnoreCase(str)) ? "" : str;
    }

}
