/*
 * Maps integer match-state codes to coarse match phases and to short display labels. The SC_
 * constants are raw state codes: 0–43 plus 100 and 404, 301–320 for 局 periods and 501–507 for 盘
 * periods. getMatchStatus folds these codes into UNCOMING, GOING, FINISH or UNKNOW, and the is*
 * helpers test which phase a code falls in. The five-argument getSCString checks the phase first
 * and calls the four-argument overload only for matches that are neither upcoming nor finished;
 * that overload picks a label per code and, for sport type 1, works out the minute played. Every
 * field is a constant and every method is static, so nothing is shared between calls.
 */
package com.yb.ballworld.baselib.data.match;

import com.yb.ballworld.baselib.utils.TimeUtils;

public class ConstantStatusCode {

    public static final int SC_0 = 0;           //0	未开场
    public static final int SC_1 = 1;           //1	上半场
    public static final int SC_2 = 2;           //2	下半场
    /**
     * SC_22 has no label of its own: getMatchStatus treats it as GOING together with 20 and 21,
     * and getSCString formats it the same way they are formatted.
     */
    public static final int SC_22 = 22;
    public static final int SC_20 = 20;         //20	加时
    public static final int SC_21 = 21;         //21	加时上半
    public static final int SC_10 = 10;         //10	上半场补时
    public static final int SC_30 = 30;         //30	暂停
    /**
     * getMatchStatus counts SC_31 as GOING, and getSCString shows it as "中".
     */
    public static final int SC_31 = 31;
    public static final int SC_32 = 32;         //32	加时赛中场
    public static final int SC_33 = 33;         //33	加时赛下半场
    public static final int SC_34 = 34;         //34	加时赛结束，准备点球
    public static final int SC_35 = 35;         //35	点球决胜中
    public static final int SC_36 = 36;         //36	点球决胜结束，等待完场
    public static final int SC_40 = 40;         //40	取消
    public static final int SC_41 = 41;         //41	延期
    public static final int SC_42 = 42;         //42	推迟
    public static final int SC_43 = 43;         //43	中断
    public static final int SC_100 = 100;       //100	完场
    /**
     * SC_404 maps to the UNKNOW phase in getMatchStatus, but getSCString has no case for it and
     * shows "未知".
     */
    public static final int SC_404 = 404;

    public static final int SC_11 = 11;         //篮球第一节
    public static final int SC_12 = 12;         //篮球第二节
    public static final int SC_13 = 13;         //篮球第三节
    public static final int SC_14 = 14;         //篮球第四节
    /**
     * SC_25 counts as GOING, is labelled "点球" and makes isPenalties return true.
     */
    public static final int SC_25 = 25;

    public static final int SC_301 = 301;        //第一局
    public static final int SC_302 = 302;        //第二局
    public static final int SC_303 = 303;        //第三局
    public static final int SC_304 = 304;        //第四局
    public static final int SC_305 = 305;        //第五局
    public static final int SC_306 = 306;        //第六局
    public static final int SC_307 = 307;        //第七局
    public static final int SC_308 = 308;        //第八局
    public static final int SC_309 = 309;        //第九局
    public static final int SC_310 = 310;        //加时
    /**
     * Codes 311–320 are not listed in getMatchStatus, so they fall into its default and count as
     * UNCOMING; getSCString shows them as "未知".
     */
    public static final int SC_311 = 311;
    public static final int SC_312 = 312;
    public static final int SC_313 = 313;
    public static final int SC_314 = 314;
    public static final int SC_315 = 315;
    public static final int SC_316 = 316;
    public static final int SC_317 = 317;
    public static final int SC_318 = 318;
    public static final int SC_319 = 319;
    public static final int SC_320 = 320;

    public static final int SC_501 = 501;        //第一盘
    public static final int SC_502 = 502;        //第二盘
    public static final int SC_503 = 503;        //第三盘
    public static final int SC_504 = 504;        //第四盘
    public static final int SC_505 = 505;        //第五盘
    public static final int SC_506 = 506;        //第六盘
    public static final int SC_507 = 507;        //第七盘

    //赛事阶段 1待开  2进行中  3完场
    public final static int UNCOMING = 1;
    public final static int GOING = 2;
    public final static int FINISH = 3;
    /**
     * UNKNOW is the phase for codes 40–43 and 404, and isCancelled tests for it, so postponed,
     * delayed and interrupted codes also count as cancelled.
     */
    public final static int UNKNOW = 4;  //取消

    public static boolean isFinished(int code) {
        return getMatchStatus(code) == FINISH;
    }

    public static boolean isGoing(int code) {
        return getMatchStatus(code) == GOING;
    }

    public static boolean isUnComing(int code) {
        return getMatchStatus(code) == UNCOMING;
    }

    public static boolean isCancelled(int code) {
        return getMatchStatus(code) == UNKNOW;
    }

    /**
     * Takes a status text, not a code, and returns false only for the exact strings "未开赛" or "未开";
     * a null argument returns true.
     */
    public static boolean isCanPlayVideo(String status) {
        return !"未开赛".equals(status) && !"未开".equals(status);
    }

    /**
     * Returns the code of the first period for a sport type, e.g. 2 gives SC_11 and 3 gives
     * SC_301; any type that is not listed, such as 4, gets SC_10.
     */
    public static int getFirstPeriodStatus(int sportType){
        switch (sportType){
            case 1:
                return SC_1;
            case 2:
                return SC_11;
            case 3:
                return SC_301;
            case 5:
                return SC_501;
            default:
                return SC_10;
        }
    }

    /**
     * The default branch covers SC_0 and any code that is not listed (for example 311, 999 or a
     * negative number), so an unknown code is reported as upcoming rather than failing.
     */
    public static int getMatchStatus(int code) {
        switch (code) {
            case SC_1:
            case SC_2: case SC_25:
            case SC_10: case SC_11: case SC_12: case SC_13: case SC_14://11-14篮球各节
            case SC_20: case SC_21: case SC_22://加时
            case SC_30: case SC_31: case SC_32: case SC_33: case SC_34: case SC_35: case SC_36:
            case SC_301: case SC_302: case SC_303: case SC_304: case SC_305: case SC_306: case SC_307: case SC_308: case SC_309: case SC_310://301-310各局
            case SC_501: case SC_502: case SC_503: case SC_504: case SC_505: case SC_506: case SC_507://501-507各盘
                return GOING;
            case SC_100://完场
                return FINISH;
            case SC_40: case SC_41: case SC_42: case SC_43: case SC_404://取消 延期 推迟 中断 不存在
                return UNKNOW;
            default://0 未开场及其他
                return UNCOMING;
        }
    }

    /**
     * True for codes 35, 36 and 25 only.
     */
    public static boolean isPenalties(int status){
        return (status == SC_35 || status == SC_36 || status == SC_25);
    }

    /**
     * status here is a phase from getMatchStatus, while sc is the raw code. Example: status
     * UNCOMING with sc 41 gives "延期", and with sc 0 gives "未"; FINISH gives "完" whatever sc is.
     * The GOING and UNKNOW phases both reach the overload, so sc 40 ends up as "取消".
     */
    public static String getSCString(long matchTime, int status, int sc, int timePlay, int type) {
        String resId;
        if (status == UNCOMING) {
            if (sc == SC_41) {
                /* 延期*/
                resId = "延期";
            } else if (sc == SC_42) {
                /* 推迟*/
                resId = "推迟";
            } else {
                resId = "未";
            }
        } else if(status == FINISH){
            resId = "完";
        } else {
            resId = getSCString(matchTime, sc, timePlay, type);
        }
        return resId;
    }

    //获取足球比赛时间
    public static int getFootballMatchTime(long matchTime, int timePlay){
        // timePlay is in seconds and matchTime is in epoch milliseconds. When timePlay is 0, the
        // elapsed minutes are rounded up, 15 is subtracted and the result is clamped at 0: a start
        // 50 minutes ago gives 35, and one 10 minutes ago gives 0. When timePlay is not 0 it is
        // rounded up to minutes, so 61 gives 2.
        int min = 0;
        if (timePlay==0) {
            //比赛赛时
            long diff = System.currentTimeMillis() - matchTime;
            min = (int) Math.ceil(diff * 1f / (1000 * 60));
            min -= 15;
            if(min < 0){
                min = 0;
            }
        } else {
            min = (int) Math.ceil(timePlay * 1f / 60);
        }
        return min;
    }

    /**
     * Builds the label for one raw code. For sport type 1 it repeats the minute calculation of
     * getFootballMatchTime inline, and for sport type 2 it can add a time suffix after the switch.
     */
    public static String getSCString(long matchTime, int sc, int timePlay, int sportsType) {
        // A negative start time is treated as 0 before any elapsed-time calculation.
        if (matchTime < 0) {
            matchTime = 0;
        }

        // The initial "第一盘" is kept only by the SC_10 branch for sport type 5; every other branch
        // assigns its own label.
        String resId = "第一盘";
        int min = 0;
        switch (sc) {
            case SC_0:       //0	未开场
                resId = "未开始";
                break;
            case SC_1:       //1	上半场
                if (sportsType == 1) {
                    min = 0;
                    //足球比赛时间判断
                    if (timePlay==0) {
                        //比赛赛时
                        long diff = System.currentTimeMillis() - matchTime;
                        min = (int) Math.ceil(diff * 1f / (1000 * 60));
                        min -= 15;
                        if(min < 0){
                            min = 0;
                        }
                    } else {
                        min = (int) Math.ceil(timePlay * 1f / 60);
                    }

                    // Caps the first half at "45+": 52 minutes shows "45+", while exactly 45 shows
                    // "45".
                    if (min > 45) {
                        min = 45;
                        resId = String.valueOf(min) + "+";
                    } else {
                        resId = String.valueOf(min);
                    }

                } else {
                    resId = "上半场";
                }
                break;
            case SC_2:       //2	下半场
                if (sportsType == 1) {      //足球显示分钟
                    min = 0;
                    //足球比赛时间判断
                    if (timePlay==0) {
                        //比赛赛时
                        long diff = System.currentTimeMillis() - matchTime;
                        min = (int) Math.ceil(diff * 1f / (1000 * 60));
                        min -= 15;
                        if(min < 0){
                            min = 0;
                        }
                    } else {
                        min = (int) Math.ceil(timePlay * 1f / 60);
                    }
                    // The second half shows the raw minute up to 90 and then a fixed "90+", so 91
                    // shows "90+".
                    if (min <= 90) {
                        resId = String.valueOf(min);
                    } else {
                        resId = "90+";
                    }
                } else {
                    resId = "下半场";
                }

                break;

            case SC_22:
            case SC_20:
            case SC_21:
                if (sportsType == 1) {
                    // In extra time with no timePlay, the label is a fixed "90+" instead of an
                    // estimate from the clock; otherwise it shows the timePlay minute with no cap.
                    if (timePlay == 0) {
                        resId = "90+";
                    } else {
                        min = (int) Math.ceil(timePlay * 1f / 60);
                        resId = String.valueOf(min);
                    }
                } else {
                    resId = "加";
                }
                break;
            case SC_31:
                resId = "中";
                break;
            case SC_25:
            case SC_35:
                resId = "点球";
                break;
            case SC_100:   //100	完场
                resId = "完场";
                break;
            case SC_30:  //暂停
                resId = "暂停";
                break;
            case SC_11:
                resId = "第一节";
                break;
            case SC_12:
                resId = "第二节";
                break;
            case SC_13:
                resId = "第三节";
                break;
            case SC_14:
                resId = "第四节";
                break;
            case SC_301:
                resId = "第一局";
                break;
            case SC_302:
                resId = "第二局";
                break;
            case SC_303:
                resId = "第三局";
                break;
            case SC_304:
                resId = "第四局";
                break;
            case SC_305:
                resId = "第五局";
                break;
            case SC_306:
                resId = "第六局";
                break;
            case SC_307:
                resId = "第七局";
                break;
            case SC_308:
                resId = "第八局";
                break;
            case SC_309:
                resId = "第九局";
                break;
            case SC_310:
                resId = "加时";
                break;
            case SC_501:
                resId = "第一盘";
                break;
            case SC_502:
                resId = "第二盘";
                break;
            case SC_503:
                resId = "第三盘";
                break;
            case SC_504:
                resId = "第四盘";
                break;
            case SC_505:
                resId = "第五盘";
                break;
            case SC_506:
                resId = "第六盘";
                break;
            case SC_507:
                resId = "第七盘";
                break;

            case SC_32: case SC_33: case SC_34: //加时赛中场 加时赛下半场 加时赛结束
                if (sportsType == 1) {
                    if (timePlay == 0) {
                        resId = "90+";
                    } else {
                        min = (int) Math.ceil(timePlay * 1f / 60);
                        resId = String.valueOf(min);
                    }
                } else {
                    resId = "加";
                }
                break;

            case SC_36:
                resId = "点球";
                break;
            // SC_10 is labelled per sport type: 2 and 3 get their first-period names, 5 keeps the
            // "第一盘" default, and every other type (including 1) gets the minute count without the
            // 45-minute cap.
            case SC_10: {
                if (sportsType == 2) {
                    resId = "第一节";
                } else if (sportsType == 5) {
                    //保持默认的第一盘
                } else if (sportsType == 3) {
                    resId = "第一局";
                } else {
                    //足球比赛时间判断
                    if (timePlay==0) {
                        //比赛赛时
                        long diff = System.currentTimeMillis() - matchTime;
                        min = (int) Math.ceil(diff * 1f / (1000 * 60));
                        min -= 15;
                        if(min < 0){
                            min = 0;
                        }
                    } else {
                        min = (int) Math.ceil(timePlay * 1f / 60);
                    }
                    resId = String.valueOf(min);
                }
            }
            break;

            case SC_40:       //40	取消
                resId = "取消";
                break;
            case SC_41:       //41	延期
                resId = "延期";
                break;
            case SC_42:       //42	推迟
                resId = "推迟";
                break;
            case SC_43:       //43	中断
                resId = "中断";
                break;

            // Any code without a case, such as 311–320 or 404, shows "未知".
            default:
                resId = "未知";
                break;
        }

        //篮球在各节、上下半场及加时中追加比赛时间
        if(sportsType == 2
                && (sc == SC_11 || sc == SC_12 || sc == SC_13 || sc == SC_14 || sc == SC_1 || sc == SC_2 || sc == SC_20)){
            // For sport type 2 in the periods, halves or SC_20, a space and the TimeUtils
            // formatting of abs(timePlay) are appended, e.g. "第一节 " followed by the time. SC_21
            // and SC_22 are not in the list, so they stay as plain "加".
            StringBuffer sb = new StringBuffer();
            sb.append(resId);
            sb.append(" ");
            sb.append(TimeUtils.INSTANCE.getMinuteSecond3(Math.abs(timePlay)));
            resId = sb.toString();
            sb.setLength(0);
        }

        return resId;
    }

    /**
     * Either signal is enough: phase FINISH or raw state 100 returns true.
     */
    public static boolean isFinish(int sportsStatePeriod, int matchState) {
        if (sportsStatePeriod == FINISH || matchState == SC_100) {   //3:代表赛程阶段进入完场的场次  100：代表完场状态
            return true;
        }
        return false;
    }

    /**
     * Widens isFinish to also return true for the UNKNOW phase and for raw codes 40–43. Code 404
     * counts only when it arrives as the UNKNOW phase.
     */
    public static boolean isFinishQuit(int sportsStatePeriod, int matchState) {
        if (sportsStatePeriod == FINISH || sportsStatePeriod == UNKNOW   //3:代表赛程阶段进入完场的场次  UNKNOW：取消
                || matchState == SC_40 || matchState == SC_41 || matchState == SC_42
                || matchState == SC_43 || matchState == SC_100) {   //40为取消 41为延期 42为推迟 43为中断 100为完场
            return true;
        }
        return false;
    }

    /* 是否已经加时*/
    public static boolean isOverTime(int match_state, int sportsType) {
        // Sport type 2 counts only SC_20 as overtime, and sport type 1 counts 20–22 and 32–34; for
        // any other sport type the result is always false.
        boolean flag = false;
        if (sportsType == 2 && match_state == SC_20) {      //篮球加时
            flag = true;
        } else if (sportsType == 1 && (match_state == SC_32 || match_state == SC_33 || match_state == SC_34
                || match_state == SC_20 || match_state == SC_21 || match_state == SC_22)) {     //足球加时
            flag = true;
        }
        return flag;
    }


    /**
     * Event-type codes kept as interface constants, which makes them implicitly public static
     * final; their values are not in order.
     */
    public interface Event {


        int SCORE = 9;//比分
        int YELLOW_CARD_EVENT = 18;//黄牌
        int CORNER_KICKS = 30;//角球
        int RED_CARDS = 22;//红牌

    }


}
