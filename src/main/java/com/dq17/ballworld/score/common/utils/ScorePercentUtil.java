/*
 * Builds percentage strings for win, draw and lose counts, where type 0, 1 or 2 picks which share
 * to return, and shortens team names. Any other type, and any failure, gives "0%".
 */
package com.dq17.ballworld.score.common.utils;

import android.util.Log;

import com.yb.ballworld.baselib.utils.StringParser;

public class ScorePercentUtil {
    /**
     * 计算胜平负百分比
     */
    public static String getWinDrawLosePercent(int type,String win,String draw,String lose){
        try {
            // The string overload truncates by integer division: 2, 1 and 0 give a win share of
            // 200/3 = 66%. A total of zero throws ArithmeticException, which is caught, and the
            // result is "0%".
            int winParse = StringParser.toInt(win);
            int drawParse = StringParser.toInt(draw);
            int loseParse = StringParser.toInt(lose);
            int total = winParse + drawParse + loseParse;
            if (type == 0){
                return (winParse * 100 / total)+"%";
            }else if (type == 1){
                return (drawParse * 100 / total)+"%";
            }else if (type == 2){
                return (loseParse * 100 / total)+"%";
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "0%";
    }
    /**
     * 计算胜平负百分比
     */
    public static String getWinDrawLosePercent(int type,int win,int draw,int lose){
        try {
            int total = win + draw + lose;
            // The int overload skips a zero total and rounds with %.0f instead: 2, 1 and 0 give a
            // win share of 66.67, which prints as "67%".
            if (total != 0){
                if (type == 0){
                    float percent = (float) win * 1 / total * 100;
                    String resultPercent = String.format("%.0f", percent) + "%";
                    Log.e("====z","计算的结果百分比win = " + percent + "----resultPercent = " + resultPercent);
                    return resultPercent;
                }else if(type == 1){
                    float percent = (float)draw * 1 / total * 100;
                    String resultPercent = String.format("%.0f", percent) + "%";
                    Log.e("====z","计算的结果百分比draw = " + percent + "----resultPercent = " + resultPercent);
                    return resultPercent;
                }else if(type == 2){
                    float percent = (float)lose * 1 / total * 100;
                    String resultPercent = String.format("%.0f", percent) + "%";
                    Log.e("====z","计算的结果百分比lose = " + percent + "----resultPercent = " + resultPercent);
                    return resultPercent;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "0%";
    }

    /**
     * Names of three or more characters are cut to their first three, and shorter ones come back
     * unchanged; a null name throws inside the try, and the result is "".
     */
    public static String splitTeamName(String name) {
        try {
            int len = name.length();
            if (len == 2) {
                name.charAt(0);
            } else if (len >= 3) {
                name = name.substring(0, 3);
            }

            return name;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
